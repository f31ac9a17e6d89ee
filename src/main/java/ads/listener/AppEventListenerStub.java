/*
 * Receiving side of the app event binder interface. F5 unpacks incoming transactions and hands
 * them to the subclass's onAppEvent. asInterface gives callers either the local listener or a b0_2
 * wrapped around a remote binder.
 */
package ads.listener;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.internal.ads.nk;
import com.google.android.gms.internal.ads.ok;

public abstract class AppEventListenerStub extends nk implements AppEventListener {
    public AppEventListenerStub() {
        super("com.google.android.gms.ads.internal.client.IAppEventListener");
    }

    @Override // com.google.android.gms.internal.ads.nk
    protected final boolean F5(int code, Parcel data, Parcel reply, int flags) {
        // Only transaction code 1 is handled; returning false reports every other code as
        // unhandled.
        if (code != 1) {
            return false;
        }
        String name = data.readString();
        String value = data.readString();
        ok.c(data);
        onAppEvent(name, value);
        reply.writeNoException();
        return true;
    }

    public static AppEventListener asInterface(IBinder iBinder) {
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IAppEventListener");
        return queryLocalInterface instanceof AppEventListener ? (AppEventListener) queryLocalInterface : new b0_2(iBinder);
    }
}
