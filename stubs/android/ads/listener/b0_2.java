/* Compile-only shell of an obfuscated Google Mobile Ads SDK type that ads/listener builds on (no ads SDK here). */
package ads.listener;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.ads.mk;

final class b0_2 extends mk implements AppEventListener {
    b0_2(IBinder remote) {
        super(remote, "com.google.android.gms.ads.internal.client.IAppEventListener");
    }

    @Override
    public void onAppEvent(String name, String value) {
        Parcel data = n0();
        data.writeString(name);
        data.writeString(value);
        J0(1, data);
    }
}
