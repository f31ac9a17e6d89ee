/*
 * Base for local implementations of the ad metadata listener interface, plus a factory that turns
 * a binder into a c1_2.
 */
package ads.listener;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.internal.ads.nk;

public abstract class AdMetadataListenerStub extends nk implements c1_2 {
    public static c1_2 asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IOnAdMetadataChangedListener");
        // A same-process c1_2 registered under the descriptor is returned as is. Any other binder
        // is wrapped in AdMetadataListenerProxy, and a null binder gives null.
        return queryLocalInterface instanceof c1_2 ? (c1_2) queryLocalInterface : new AdMetadataListenerProxy(iBinder);
    }

    protected AdMetadataListenerStub() {
        super(null);
    }
}
