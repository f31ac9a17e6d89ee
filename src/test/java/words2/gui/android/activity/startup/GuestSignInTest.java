package words2.gui.android.activity.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.preference.PreferenceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

import words2.gui.android.R;
import words2.gui.android.Words2Application;
import words2.gui.android.activity.mainmenu.MainMenuActivity;
import words2.server.StandInGameServer;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class GuestSignInTest {
    private StandInGameServer server;

    @Before
    public void startServer() throws Exception {
        server = new StandInGameServer();
        Application app = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString(app.getString(R.string.server_address_key), server.getBaseUrl()).commit();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private Intent waitForStartedActivity(StartupActivity activity) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper();
            Intent started = shadowOf(activity).getNextStartedActivity();
            if (started != null) {
                return started;
            }
            Thread.sleep(100);
        }
        return null;
    }

    @Test
    public void playAsGuestCreatesAccountAndOpensMainMenu() throws Exception {
        StartupActivity activity = Robolectric.buildActivity(StartupActivity.class).setup().get();

        activity.findViewById(R.id.guest_sign_in_button).performClick();
        Intent started = waitForStartedActivity(activity);

        assertNotNull(started);
        assertEquals(MainMenuActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(Words2Application.getPreferences().hasGuestAuthToken());
        assertEquals(Words2Application.getPreferences().getGuestUserId(), Words2Application.getPreferences().getUserId());
        assertNotNull(Words2Application.getPreferences().getUserName());
    }

    @Test
    public void refusedStoredLoginIsClearedAndButtonsComeBack() throws Exception {
        Words2Application.getPreferences().setServerAuthToken("unknown-token");
        Words2Application.getPreferences().setUserId(5L);
        StartupActivity activity = Robolectric.buildActivity(StartupActivity.class).setup().get();

        for (int i = 0; i < 50 && Words2Application.getPreferences().hasServerAuthToken(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        ShadowLooper.idleMainLooper();

        assertTrue(!Words2Application.getPreferences().hasServerAuthToken());
        assertTrue(activity.findViewById(R.id.guest_sign_in_button).isEnabled());
    }
}
