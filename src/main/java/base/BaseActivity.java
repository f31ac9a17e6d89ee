package base;

import androidx.appcompat.app.AppCompatActivity;

import words2.gui.android.Words2Application;
import words2.gui.android.activity.startup.StartupActivity;

/**
 * A screen that needs a signed-in user: each time it resumes with a login it hears of it through
 * onResumeAuthenticated; without one it goes back to the sign-in screen.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onResume() {
        super.onResume();
        if (Words2Application.getPreferences().hasServerAuthToken()) {
            onResumeAuthenticated();
        } else {
            finish();
            StartupActivity.start(this, true);
        }
    }

    protected void onResumeAuthenticated() {
    }
}
