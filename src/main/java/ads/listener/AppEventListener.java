/*
 * Binder interface that delivers app events as a name and value pair.
 */
package ads.listener;

import android.os.IInterface;

public interface AppEventListener extends IInterface {
    void onAppEvent(String name, String value);
}
