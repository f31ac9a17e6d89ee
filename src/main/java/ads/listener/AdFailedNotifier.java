/*
 * Runnable that tells the listener stored on a LightweightAdsClient that loading failed, passing 1
 * to J. It does nothing when no listener is set, and it only logs a RemoteException.
 */
package ads.listener;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.vf0;

final class AdFailedNotifier implements Runnable {
    final LightweightAdsClient owner;

    AdFailedNotifier(LightweightAdsClient owner) {
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (LightweightAdsClient.getListener(owner) != null) {
            try {
                LightweightAdsClient.getListener(owner).J(1);
            } catch (RemoteException e) {
                vf0.h("Could not notify onAdFailedToLoad event.", e);
            }
        }
    }
}
