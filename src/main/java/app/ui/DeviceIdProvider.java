package app.ui;

import android.provider.Settings;

import words2.gui.android.Words2Application;

public final class DeviceIdProvider {
    private DeviceIdProvider() {
    }

    /**
     * The Android id of this device and user.
     */
    public static String getDeviceId() {
        return Settings.Secure.getString(Words2Application.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
