/*
 * Binder proxy for the paid event listener. s1 marshals a zzs value and sends transaction 1, and e
 * sends transaction 2 and reads a boolean from the reply.
 */
package ads.listener;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.ads.internal.client.zzs;
import com.google.android.gms.internal.ads.mk;
import com.google.android.gms.internal.ads.ok;

public final class PaidEventListenerProxy extends mk implements f1_2 {
    PaidEventListenerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IOnPaidEventListener");
    }

    @Override // ads.listener.f1_2
    public final boolean e() {
        Parcel reply = A0(2, n0());
        boolean g = ok.g(reply);
        // The reply is recycled only after the result has been read out of it.
        reply.recycle();
        return g;
    }

    @Override // ads.listener.f1_2
    public final void s1(zzs value) {
        Parcel data = n0();
        ok.d(data, value);
        J0(1, data);
    }
}
