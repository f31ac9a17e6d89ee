/*
 * Checks under Robolectric that the application object is Words2Application, and that the startup
 * screen shows the Google button visible with both sign-in buttons enabled.
 */
package words2.gui.android.activity.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import words2.gui.android.R;
import words2.gui.android.Words2Application;

@RunWith(RobolectricTestRunner.class)
public class StartupActivityTest {

    @Test
    public void launcherShowsBothSignInButtonsEnabled() {
        // Fails early if the application object is not Words2Application.
        assertTrue(RuntimeEnvironment.getApplication() instanceof Words2Application);
        StartupActivity activity = Robolectric.buildActivity(StartupActivity.class).setup().get();

        View google = activity.findViewById(R.id.google_sign_in_button);
        View guest = activity.findViewById(R.id.guest_sign_in_button);
        assertEquals(View.VISIBLE, google.getVisibility());
        assertTrue(google.isEnabled());
        assertTrue(guest.isEnabled());
    }
}
