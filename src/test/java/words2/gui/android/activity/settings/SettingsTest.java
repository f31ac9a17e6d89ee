/*
 * Tests the settings screen reached from the main menu drawer, under Robolectric against the
 * AppTestSupport server. openSettings signs in a new guest, follows the drawer's intent into
 * SettingsActivity, and returns the SettingsFragment hosted in content_view. It also stores the
 * activity, which tests later query for started activities and result codes. Preferences are found
 * by their string-resource keys and driven either through their listeners or through performClick.
 * Effects are checked in Words2Application's preferences, AppCompatDelegate, the fragment's
 * summaries, or the messages the server records.
 */
package words2.gui.android.activity.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.preference.Preference;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import words2.common.dto.UserDto;
import words2.gui.android.AppTestSupport;
import words2.gui.android.R;
import words2.gui.android.Words2Application;
import words2.gui.android.activity.mainmenu.MainMenuActivity;
import words2.gui.android.activity.privacypolicy.PrivacyPolicyActivity;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends AppTestSupport {
    /**
     * Set by openSettings. Tests read its result code and the activities it starts, so
     * openSettings must run first.
     */
    private SettingsActivity activity;

    /**
     * The settings screen, opened from the main menu's drawer.
     */
    private SettingsFragment openSettings() throws InterruptedException {
        signInAsNewGuest();
        MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        ((NavigationView) menu.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.menu_settings, 0);
        // The drawer starts the settings screen directly, so the intent is taken at once without
        // waiting.
        Intent intent = shadowOf(menu).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
        activity = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        // The fragment is looked up by its container id. The cast requires content_view to hold a
        // SettingsFragment.
        return (SettingsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_view);
    }

    private static Preference preference(SettingsFragment settings, int keyRes) {
        // Keys are string resources, resolved through the fragment's own resources before the
        // lookup.
        return settings.findPreference(settings.getString(keyRes));
    }

    private static void click(SettingsFragment settings, int keyRes) {
        Preference preference = preference(settings, keyRes);
        // Calls the preference's click listener directly instead of performClick, then drains the
        // main looper so dialogs or intents it posts exist before the test looks.
        preference.getOnPreferenceClickListener().onPreferenceClick(preference);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void premiumAndExperimentsStayHiddenForOrdinaryUsers() throws Exception {
        SettingsFragment settings = openSettings();

        assertFalse(preference(settings, R.string.premium_membership_key).isVisible());
        // The experiments entry is found by a literal key rather than a string resource.
        assertFalse(settings.findPreference("experiments").isVisible());
        assertTrue(preference(settings, R.string.vibrate_key).isVisible());
    }

    @Test
    public void theThemeChoiceAppliesAtOnce() throws Exception {
        SettingsFragment settings = openSettings();
        Preference theme = preference(settings, R.string.theme_key);

        // Feeds the dark value through the change listener, as the list preference would. Night
        // mode must switch at once and the stored preference must report dark.
        theme.getOnPreferenceChangeListener().onPreferenceChange(theme, settings.getString(R.string.theme_value_dark));

        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertTrue(Words2Application.getPreferences().isDarkTheme());
    }

    @Test
    public void theVibrationToggleIsStoredWhereTheAppReadsIt() throws Exception {
        SettingsFragment settings = openSettings();
        boolean before = Words2Application.getPreferences().isVibrateEnabled();

        // performClick flips the stored toggle, so the app's preferences must now read the
        // opposite of the earlier value.
        preference(settings, R.string.vibrate_key).performClick();

        assertEquals(!before, Words2Application.getPreferences().isVibrateEnabled());
    }

    @Test
    public void theLogIsSentToTheServer() throws Exception {
        SettingsFragment settings = openSettings();

        click(settings, R.string.send_log_key);
        // The server records each message it receives in received. The log message must begin with
        // "log " followed by the user's id.
        waitUntil(() -> !server.received.isEmpty());

        assertTrue(server.received.get(0).startsWith("log " + Words2Application.getPreferences().getUserId()));
    }

    @Test
    public void aNewNameReachesTheServerAndTheCaller() throws Exception {
        SettingsFragment settings = openSettings();
        String token = Words2Application.getPreferences().getServerAuthToken();

        click(settings, R.string.userNameKey);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editText)).setText("Lexicon");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> "Lexicon".equals(Words2Application.getPreferences().getUserName()));

        assertEquals("Lexicon", ((UserDto) server.call(token, "GET", "/users/" + server.userIdOf(token) + "/public", "")).name);
        // The caller learns of the change through result code 1005, and the preference summary
        // shows the new name.
        assertEquals(1005, shadowOf(activity).getResultCode());
        assertEquals("Lexicon", preference(settings, R.string.userNameKey).getSummary().toString());
    }

    @Test
    public void aGuestLinksTheAccountToGoogle() throws Exception {
        SettingsFragment settings = openSettings();

        click(settings, R.string.linked_account_key);
        // The link request is answered with its own intent and RESULT_OK, as the sign-in screen
        // would. The app then stores the account's email and shows it as the summary.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, request.intent);
        waitUntil(() -> !Words2Application.getPreferences().isUserEmailMissing());

        assertEquals("test.player@example.com", preference(settings, R.string.linked_account_key).getSummary().toString());
        assertEquals(1005, shadowOf(activity).getResultCode());
    }

    @Test
    public void thePrivacyPolicyShowsItsText() throws Exception {
        SettingsFragment settings = openSettings();

        click(settings, R.string.privacyPolicyKey);
        Intent policy = shadowOf(activity).getNextStartedActivity();

        // The policy screen is built from the intent the click started. Its text view must contain
        // the account-deletion sentence.
        PrivacyPolicyActivity policyScreen = Robolectric.buildActivity(PrivacyPolicyActivity.class, policy).setup().get();
        assertTrue(showsText(policyScreen.findViewById(R.id.textView), "Deleting your account in your profile deletes your data"));
    }
}
