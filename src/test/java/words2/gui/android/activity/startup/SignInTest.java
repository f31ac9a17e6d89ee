/*
 * Tests the startup screen's sign-in paths under Robolectric: guest play, automatic sign-in from a
 * stored login, Google sign-in, linking a guest to a Google account, and the handling of refused
 * tokens, an unreachable server and a too-old app. Helpers press the sign-in buttons and wait for
 * the main menu intent. The Google button makes a for-result request, which the helpers answer by
 * returning its own intent with RESULT_OK. Results are read from the app's preferences and from
 * the server. Tests that need an earlier account run a sign-in first, and its state carries into
 * later steps through the stored preferences.
 */
package words2.gui.android.activity.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceManager;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import words2.common.dto.LanguageDto;
import words2.gui.android.AppTestSupport;
import words2.gui.android.R;
import words2.gui.android.Words2Application;
import words2.gui.android.activity.mainmenu.MainMenuActivity;

/**
 * Sign-in from the app's start against the stand-in game server.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest extends AppTestSupport {
    private static void assertMainMenu(Intent started) {
        // A null intent means the screen started nothing. Otherwise the started component must be
        // the main menu.
        assertNotNull(started);
        assertEquals(MainMenuActivity.class.getName(), started.getComponent().getClassName());
    }

    /**
     * Answers the Google sign-in request the activity made with what the sign-in screen returns.
     */
    private static void completeGoogleSignIn(StartupActivity activity) throws InterruptedException {
        // Drains the looper so the request posted by the button click has been made before it is
        // fetched.
        ShadowLooper.idleMainLooper();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull(request);
        assertEquals(9001, request.requestCode);
        // Also pops the same start from the plain started-activity queue, so the next
        // waitForStartedActivity returns the main menu rather than this request.
        shadowOf(activity).getNextStartedActivity();
        // Returns the request's own intent as the result data, which the activity handles as a
        // successful sign-in.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, request.intent);
    }

    private static void playAsGuestFromTheStart() throws InterruptedException {
        StartupActivity activity = Robolectric.buildActivity(StartupActivity.class).setup().get();
        // The guest button creates an account on the server and forwards to the main menu.
        activity.findViewById(R.id.guest_sign_in_button).performClick();
        assertMainMenu(waitForStartedActivity(activity));
    }

    /**
     * Signs in with Google from the app's start; the sign-in screen, finished, is destroyed as the
     * system does. Returns the start of the main menu.
     */
    private static Intent signInWithGoogleFromTheStart() throws InterruptedException {
        ActivityController<StartupActivity> startup = Robolectric.buildActivity(StartupActivity.class).setup();
        startup.get().findViewById(R.id.google_sign_in_button).performClick();
        completeGoogleSignIn(startup.get());
        Intent mainMenu = waitForStartedActivity(startup.get());
        // Destroying the finished startup activity, as the system would, keeps it from lingering
        // into later steps.
        startup.destroy();
        return mainMenu;
    }

    @Test
    public void playAsGuestCreatesAccountAndOpensMainMenu() throws Exception {
        playAsGuestFromTheStart();

        // A guest sign-in leaves a guest token, and the current user is that guest.
        assertTrue(Words2Application.getPreferences().hasGuestAuthToken());
        assertEquals(Words2Application.getPreferences().getGuestUserId(), Words2Application.getPreferences().getUserId());
        assertNotNull(Words2Application.getPreferences().getUserName());
    }

    @Test
    public void storedLoginSignsInByItselfOnTheNextStart() throws Exception {
        playAsGuestFromTheStart();
        long userId = Words2Application.getPreferences().getUserId();

        // A second start with the stored login reaches the main menu without any button press.
        StartupActivity second = Robolectric.buildActivity(StartupActivity.class).setup().get();

        assertMainMenu(waitForStartedActivity(second));
        assertEquals(userId, Words2Application.getPreferences().getUserId());
    }

    @Test
    public void googleSignInAuthenticatesWithTheAccountToken() throws Exception {
        assertMainMenu(signInWithGoogleFromTheStart());
        assertEquals("test.player@example.com", Words2Application.getPreferences().getUserEmailAddress());
        // A Google sign-in keeps no guest token.
        assertFalse(Words2Application.getPreferences().hasGuestAuthToken());
    }

    @Test
    public void settingsChosenInTheMainMenuComeBackWithTheAccountOnAClearedDevice() throws Exception {
        ActivityController<MainMenuActivity> menu = Robolectric.buildActivity(MainMenuActivity.class, signInWithGoogleFromTheStart()).setup();
        // The settings screen stores its choices while the main menu waits behind it.
        menu.pause();
        // The choices are written between pause and resume, so the menu sees them when it resumes.
        // settle then lets any server calls they cause finish.
        Words2Application.getPreferences().setGameLanguage(LanguageDto.hu);
        Words2Application.getPreferences().putBooleanByResId(R.string.vibrate_key, false);
        menu.resume();
        settle();
        ((NavigationView) menu.get().findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.menu_5x5, 0);
        settle();

        // Wipes every stored preference, as on a cleared device. The server address is then
        // restored so the next sign-in can reach the server.
        PreferenceManager.getDefaultSharedPreferences(menu.get()).edit().clear().commit();
        setServerAddress(server.getBaseUrl());
        // The second Google sign-in must bring back language, board size and vibration from the
        // account on the server.
        assertMainMenu(signInWithGoogleFromTheStart());

        assertEquals(LanguageDto.hu, Words2Application.getPreferences().getGameLanguage());
        assertEquals(5, Words2Application.getPreferences().getGameFieldSize());
        assertFalse(Words2Application.getPreferences().isVibrateEnabled());
    }

    @Test
    public void linkingGuestToGoogleKeepsTheGuestUser() throws Exception {
        playAsGuestFromTheStart();
        long guestId = Words2Application.getPreferences().getGuestUserId();
        // The guest id is read before clearAll. After linking, the signed-in user id must equal it
        // again.
        Words2Application.getPreferences().clearAll();

        StartupActivity activity = Robolectric.buildActivity(StartupActivity.class).setup().get();
        activity.findViewById(R.id.google_sign_in_button).performClick();
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        // Pressing the negative button of the choice dialog leads to linking, as the final checks
        // show.
        choice.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        completeGoogleSignIn(activity);

        assertMainMenu(waitForStartedActivity(activity));
        assertEquals(guestId, Words2Application.getPreferences().getUserId());
        assertEquals("test.player@example.com", Words2Application.getPreferences().getUserEmailAddress());
    }

    @Test
    public void refusedStoredLoginIsClearedAndButtonsComeBack() throws Exception {
        // A token the server does not know, with an arbitrary user id, makes the automatic sign-in
        // get refused.
        Words2Application.getPreferences().setServerAuthToken("unknown-token");
        Words2Application.getPreferences().setUserId(5L);
        StartupActivity activity = Robolectric.buildActivity(StartupActivity.class).setup().get();

        // The refused token must be dropped from preferences, the guest button re-enabled, and the
        // auth error shown.
        waitUntil(() -> !Words2Application.getPreferences().hasServerAuthToken());

        assertFalse(Words2Application.getPreferences().hasServerAuthToken());
        assertTrue(activity.findViewById(R.id.guest_sign_in_button).isEnabled());
        assertTrue(showsText(activity.getWindow().getDecorView(), activity.getString(R.string.auth_error)));
    }

    @Test
    public void aRefusedGuestPlaysAsANewGuest() throws Exception {
        playAsGuestFromTheStart();
        long refusedId = Words2Application.getPreferences().getUserId();
        // Deleting the guest on the server makes its stored token get refused at the next start.
        server.call(Words2Application.getPreferences().getServerAuthToken(), "DELETE", "/users/" + refusedId, "");

        StartupActivity activity = Robolectric.buildActivity(StartupActivity.class).setup().get();
        View guestButton = activity.findViewById(R.id.guest_sign_in_button);
        // The button becomes enabled only after the refused automatic sign-in has been handled.
        waitUntil(guestButton::isEnabled);
        guestButton.performClick();

        assertMainMenu(waitForStartedActivity(activity));
        assertNotEquals(refusedId, Words2Application.getPreferences().getUserId());
    }

    @Test
    public void unreachableServerShowsTheNetworkError() throws Exception {
        // With the server stopped, every request from the app fails.
        server.stop();
        StartupActivity activity = Robolectric.buildActivity(StartupActivity.class).setup().get();
        View guestButton = activity.findViewById(R.id.guest_sign_in_button);

        guestButton.performClick();
        // After the failure the button is enabled again, nothing is started, and the network error
        // is shown.
        waitUntil(guestButton::isEnabled);

        assertTrue(guestButton.isEnabled());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(showsText(activity.getWindow().getDecorView(), activity.getString(R.string.network_error)));
    }

    @Test
    public void anAppTooOldForTheServerOffersItsUpdatePage() throws Exception {
        // A minimum version one above the app's own makes the server reject the app as too old.
        server.setMinimumVersionCode(Words2Application.getVersionCode() + 1);
        StartupActivity activity = Robolectric.buildActivity(StartupActivity.class).setup().get();
        View guestButton = activity.findViewById(R.id.guest_sign_in_button);

        guestButton.performClick();
        // The rejection shows a snackbar whose action opens the store page for this package.
        waitUntil(() -> activity.findViewById(R.id.snackbar_action) != null);
        activity.findViewById(R.id.snackbar_action).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("market://details?id=" + activity.getPackageName(), started.getDataString());
    }
}
