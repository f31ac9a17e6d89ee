/*
 * Binder proxy for the ad metadata listener interface. d() sends transaction 1 through J0, using
 * the parcel built by n0().
 */
package ads.listener;

import android.os.IBinder;

import com.google.android.gms.internal.ads.mk;

public final class AdMetadataListenerProxy extends mk implements c1_2 {
    AdMetadataListenerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IOnAdMetadataChangedListener");
    }

    @Override // ads.listener.c1_2
    public final void d() {
        J0(1, n0());
    }
}
