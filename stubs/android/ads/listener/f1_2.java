/* Compile-only shell of an obfuscated Google Mobile Ads SDK type that ads/listener builds on (no ads SDK here). */
package ads.listener;

import android.os.IInterface;

import com.google.android.gms.ads.internal.client.zzs;

public interface f1_2 extends IInterface {
    boolean e();

    void s1(zzs value);
}
