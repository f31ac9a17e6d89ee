/* Compile-only shell of an obfuscated Google Mobile Ads SDK type that ads/listener builds on (no ads SDK here). */
package ads.listener;

import android.os.IInterface;

public interface c1_2 extends IInterface {
    void d();
}
