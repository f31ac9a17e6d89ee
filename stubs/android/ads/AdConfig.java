/* Stand-in for the Google Mobile Ads SDK as this app uses it (no ad network here): ads load at once and a shown ad reports its reward and closes. */
package ads;

import java.util.ArrayList;
import java.util.List;

public final class AdConfig {
    private static final List<String> testDevices = new ArrayList<>();

    private AdConfig() {
    }

    public static void addTestDevice(String deviceHash) {
        testDevices.add(deviceHash);
    }
}
