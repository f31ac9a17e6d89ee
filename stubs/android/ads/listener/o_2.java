/* Compile-only shell of an obfuscated Google Mobile Ads SDK type that ads/listener builds on (no ads SDK here). */
package ads.listener;

import android.os.RemoteException;

public interface o_2 {
    void J(int errorCode) throws RemoteException;
}
