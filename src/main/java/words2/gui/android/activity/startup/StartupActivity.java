/*
 * Runs the startup screen: it offers Google and guest sign-in or resumes a stored login, then
 * shows a startup ad and routes to the main menu. Guest sign-in, a stored token and the debug
 * long-press all fetch the user's details through UserDetailsCallback. On success,
 * applyUserDetails saves them to the shared preferences, and a background thread waits out a
 * one-second splash before the ad is shown. When the ad controller reports ready, the main menu
 * opens with any room or user target taken from the intent; an ad failure or a user-fetch error
 * clears the stored login and re-enables the buttons. The buttons stay disabled while a request is
 * in flight.
 */
package words2.gui.android.activity.startup;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.gson.Gson;

import auth.AuthResult;

import java.util.Map;
import java.util.Objects;

import ui.LongPressMenuBuilder;

import app.browser.BrowserLauncher;
import app.api.ApiException;
import app.api.NetworkErrorHandler;
import util.Pair;
import app.ui.GameUiHelper;
import app.ui.GoogleSignInHelper;
import app.ui.DialogBuilder;
import app.ui.RoomCodeGenerator;
import util.UserIdExtractor;
import androidx.appcompat.content.res.AppCompatResources;
import extras.IntentExtras;
import ads.AdsController;

import words2.common.dto.AuthenticationTypeDto;
import words2.common.dto.ExceptionTypeDto;
import words2.common.dto.UserDetailedDto;
import words2.common.dto.UserDto;
import words2.gui.android.R;
import words2.gui.android.Words2Application;
import words2.gui.android.activity.mainmenu.MainMenuActivity;
import words2.gui.android.activity.mainmenu.ChallengeTarget;

public class StartupActivity extends AppCompatActivity {
    private ExtendedFloatingActionButton googleSignInButton;
    private ExtendedFloatingActionButton guestSignInButton;

    private ProgressBar progressBar;

    private GoogleSignInHelper signInHelper;
    private AdsController adController;

    /**
     * Set in onCreate; finishSplashAfterDelay measures the one-second minimum splash from this
     * moment.
     */
    private long startTimeMillis;

    /**
     * Read lazily from the intent by hasAutoLoginExtra; null means it has not been read yet.
     */
    private Boolean autoLoginExtra;

    /**
     * Runs on the thread started by applyUserDetails and sleeps for whatever is left of one second
     * since onCreate. For example, details arriving after 300 ms leave a 700 ms sleep; after 1500
     * ms waitTime is -500 and there is no sleep. An interrupt just cuts the wait short.
     */
    private void finishSplashAfterDelay() {
        try {
            final long waitTime = 1000 - (System.currentTimeMillis() - startTimeMillis);
            if (waitTime > 0) {
                Thread.sleep(waitTime);
            }
        } catch (InterruptedException ignored) {
        }

        // The activity may have been finished during the sleep, in which case no ad is shown.
        if (isFinishing()) {
            return;
        }

        showStartupAd();
    }

    /**
     * Makes the guest identity the active login, so the following link call runs with the guest's
     * user id and token in place.
     */
    private void linkGuestAccount() {
        Words2Application.getPreferences().setUserId(Words2Application.getPreferences().getGuestUserId());
        Words2Application.getPreferences().setServerAuthToken(Words2Application.getPreferences().getGuestAuthToken());
        signInHelper.linkAccount();
    }

    private void onGoogleSignInClicked(View view) {
        setSignInButtonsEnabled(false);
        // With a guest token stored, the dialog lets the user either sign in afresh or link the
        // guest account. Dismissing it by any route re-enables the buttons.
        if (Words2Application.getPreferences().hasGuestAuthToken()) {
            new DialogBuilder(this).setTitle(R.string.google_signin_guest_link_title).setMessage(R.string.google_signin_guest_link_message).setCancelable(true).setPositiveButton(R.string.sign_in, this::onGuestLinkSignIn).setNegativeButton(R.string.link_account, this::onGuestLinkCreate).setOnDismissListener(this::onGuestLinkDismiss).show();
        } else {
            showLoginOptions();
        }
    }

    private void onGuestSignInClicked(final View v) {
        setSignInButtonsEnabled(false);
        final String authToken = Words2Application.getPreferences().getGuestAuthToken();
        // Without a guest token, a new guest account is requested from the server. Otherwise the
        // stored guest identity becomes the active login and its details are fetched.
        if (authToken == null) {
            signInAsGuest();
        } else {
            final long userId = Words2Application.getPreferences().getGuestUserId();
            Words2Application.getPreferences().setServerAuthToken(authToken);
            Words2Application.getPreferences().setUserId(userId);
            Words2Application.getSession().getUser(userId, new UserDetailsCallback());
        }
    }

    /**
     * Registered only outside release builds; the menu's choice logs in with whatever user id and
     * token are already stored. Returning true consumes the long press, so no click follows.
     */
    private boolean onGuestSignInLongClick(final View v) {
        new LongPressMenuBuilder(this)
                .show(this::loginWithStoredUser);
        return true;
    }

    private void applyUserDetails(UserDetailedDto result) {
        // A successful fetch ends any signed-out state, so resumeStoredSession will resume this
        // login later.
        if (Words2Application.getPreferences().isSignedOut()) {
            Words2Application.getPreferences().clearSignedOut();
        }
        Words2Application.getPreferences().setUserName(result.name);
        Words2Application.getPreferences().setUserIsAdmin(result.admin);
        Words2Application.getPreferences().setUserIsPremium(result.premium);
        Words2Application.getPreferences().setUserIsTester(result.tester);
        Words2Application.getPreferences().setRoomId(result.roomId);
        // settings is a JSON string that Gson parses into a raw Map before it is applied.
        Words2Application.getPreferences().applySettingsMap(new Gson().fromJson(result.settings, Map.class));

        // The splash wait sleeps, so it runs off the UI thread.
        new Thread(this::finishSplashAfterDelay).start();
    }

    private void resetToLoginScreen() {
        // Clear the stored login and show the sign-in options again
        Words2Application.getPreferences().clearAll();
        signInHelper.cleanUp();
        // Re-enabling the buttons also hides the progress bar.
        setSignInButtonsEnabled(true);
    }

    private void signInAsGuest() {
        // Null credentials with the GUEST type ask the server for a new guest account; success
        // goes to saveSignedInUser.
        Words2Application.getSession().authenticate(null, AuthenticationTypeDto.GUEST,
                new NetworkErrorHandler<AuthResult<UserDto>>(this, this::saveSignedInUser) {
                    @Override
                    public void onError(final ApiException exception) {
                        // Re-enable the buttons before the base handler reports the error. Retry
                        // is turned off, so the user retries by tapping again.
                        setSignInButtonsEnabled(true);
                        super.onError(exception);
                    }

                    @Override
                    protected boolean shouldShowRetry() {
                        return false;
                    }
                }
        );
    }

    /**
     * In the disabled state both buttons switch to fixed literal colours and the Google button
     * gets its disabled icon drawable. The progress bar is visible exactly while the buttons are
     * disabled.
     */
    private void setSignInButtonsEnabled(final boolean enabled) {
        googleSignInButton.setEnabled(enabled);
        guestSignInButton.setEnabled(enabled);
        googleSignInButton.setBackgroundColor(enabled ? getResources().getColor(R.color.google_signin_fab_color) : 0xFF616161);
        guestSignInButton.setBackgroundColor(enabled ? getResources().getColor(R.color.guest_signin_fab_color) : 0xFF616161);
        googleSignInButton.setTextColor(enabled ? 0xFF212121 : 0xFF9E9E9E);
        guestSignInButton.setTextColor(enabled ? 0xFFBDBDBD : 0xFF9E9E9E);
        googleSignInButton.setIcon(AppCompatResources.getDrawable(this, enabled ? R.drawable.googleg_standard_color_18 : R.drawable.googleg_disabled_color_18));
        guestSignInButton.setIconTint(GameUiHelper.getColorStateList(enabled ? 0xFFBDBDBD : 0xFF9E9E9E));
        progressBar.setVisibility(enabled ? View.INVISIBLE : View.VISIBLE);
    }

    private void showStartupAd() {
        adController.show();
    }

    /**
     * CLEAR_TOP removes any activities above an existing instance of this screen. The flag is
     * stored under the class's extra key, where hasAutoLoginExtra reads it.
     */
    static public void start(final Activity activity, final Boolean autoLoginExtra) {
        Intent intent = new Intent(activity, StartupActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(IntentExtras.keyFor(StartupActivity.class), autoLoginExtra);
        activity.startActivity(intent);
    }

    private void routeToMainMenu() {
        // A room link in the intent takes precedence over a user id; with neither, the main menu
        // opens without a target. finish() then removes the startup screen from the back stack.
        final Pair<Long, String> pair = RoomCodeGenerator.parseRoomLink(getIntent());

        final Long roomId = pair.first;
        if (roomId != null) {
            MainMenuActivity.launch(StartupActivity.this, ChallengeTarget.TargetType.ROOM, roomId, pair.second);
        } else {
            final Long userId = UserIdExtractor.fromIntent(getIntent());
            if (userId != null) {
                MainMenuActivity.launch(StartupActivity.this, ChallengeTarget.TargetType.USER, userId, null);
            } else {
                MainMenuActivity.launch(StartupActivity.this, ChallengeTarget.TargetType.NONE, null, null);
            }
        }
        finish();
    }

    private void loginWithStoredUser() {
        setSignInButtonsEnabled(false);
        Words2Application.getSession().getUser(Words2Application.getPreferences().getUserId(), new UserDetailsCallback());
    }

    private void showLoginOptions() {
        signInHelper.signIn();
    }

    private void onAdsReady(final boolean firstTime) {
        routeToMainMenu();
    }

    /**
     * Failure callback of the AdsController: the stored login is cleared and the user is returned
     * to the sign-in buttons.
     */
    private void onAdsFailed() {
        resetToLoginScreen();
    }

    /**
     * Handed to GoogleSignInHelper as its callback in onCreate; it resumes only a token that has
     * not been explicitly signed out.
     */
    private void resumeStoredSession() {
        if (Words2Application.getPreferences().hasServerAuthToken() && !Words2Application.getPreferences().isSignedOut()) {
            loginWithStoredUser();
        } else {
            setSignInButtonsEnabled(true);
        }
    }

    /**
     * Called once from onCreate. Unlike resumeStoredSession, it does not check the signed-out
     * flag.
     */
    private void checkAutoLogin() {
        if (hasAutoLoginExtra()) {
            // Started with the extra: clear the stored login instead of signing in
            resetToLoginScreen();
        } else if (Words2Application.getPreferences().hasServerAuthToken()) {
            loginWithStoredUser();
        }
    }

    /**
     * A new guest account becomes both the remembered guest identity and the active login, and the
     * stored email is set to null. Its details are then fetched as for any other login.
     */
    private void saveSignedInUser(final AuthResult<UserDto> result) {
        Words2Application.getPreferences().setGuestAuthToken(result.token);
        Words2Application.getPreferences().setGuestUserId(result.user.id);
        Words2Application.getPreferences().setServerAuthToken(result.token);
        Words2Application.getPreferences().setUserId(result.user.id);
        Words2Application.getPreferences().setUserName(result.user.name);
        Words2Application.getPreferences().setUserEmailAddress(null);
        loginWithStoredUser();
    }

    private boolean hasAutoLoginExtra() {
        // The extra is read once and cached; an absent extra counts as false.
        if (autoLoginExtra == null) {
            autoLoginExtra = getIntent().getBooleanExtra(IntentExtras.keyFor(StartupActivity.class), false);
        }
        return autoLoginExtra;
    }

    private void onGuestLinkSignIn(DialogInterface dialog, int which) {
        showLoginOptions();
    }

    private void onGuestLinkCreate(DialogInterface dialog, int which) {
        linkGuestAccount();
    }

    private void onGuestLinkDismiss(DialogInterface dialog) {
        setSignInButtonsEnabled(true);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the sign-in result to the helper; resultCode is not forwarded.
        signInHelper.onActivityResult(requestCode, data);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BrowserLauncher.init(this);
        setContentView(R.layout.activity_startup);
        // The helper must exist before checkAutoLogin runs, because resetToLoginScreen calls
        // cleanUp on it.
        signInHelper = new GoogleSignInHelper(this, this::resumeStoredSession);
        progressBar = findViewById(R.id.progressBar);
        googleSignInButton = findViewById(R.id.google_sign_in_button);
        googleSignInButton.setOnClickListener(this::onGoogleSignInClicked);
        guestSignInButton = findViewById(R.id.guest_sign_in_button);
        guestSignInButton.setOnClickListener(this::onGuestSignInClicked);
        if (!Words2Application.getPreferences().isReleaseBuild()) {
            guestSignInButton.setLongClickable(true);
            guestSignInButton.setOnLongClickListener(this::onGuestSignInLongClick);
        }
        final TextView versionText = findViewById(R.id.versionText);
        versionText.setText(GameUiHelper.getAppVersion(this));

        // The splash timer starts before any login request is sent.
        startTimeMillis = System.currentTimeMillis();
        // The buttons start enabled; checkAutoLogin then disables them if it starts a fetch.
        setSignInButtonsEnabled(true);
        checkAutoLogin();

        // Created after the login request is sent; it is read only in showStartupAd.
        adController = new AdsController(this, getString(R.string.admob_app_id), true, false,
                this::onAdsReady, this::onAdsFailed);

        getWindow().setNavigationBarColor(0xFF212121);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Replaces the stored intent so that routeToMainMenu reads the room or user link of the
        // latest launch.
        setIntent(intent);
        super.onNewIntent(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The helper's connection follows the visible lifetime of the activity, and onStop
        // disconnects it.
        signInHelper.connect();
    }

    @Override
    protected void onStop() {
        super.onStop();
        signInHelper.disconnect();
    }

    /**
     * Receives the result of each user-details fetch made here: success goes to applyUserDetails,
     * and errors send the user back to the sign-in buttons.
     */
    private class UserDetailsCallback extends NetworkErrorHandler<UserDetailedDto> {

        private UserDetailsCallback() {
            super(StartupActivity.this, StartupActivity.this::applyUserDetails);
        }

        @Override
        public void onError(final ApiException exception) {
            // A refused guest login takes the guest token with it, so that "Play as guest" signs in anew.
            if (exception.getType() == ExceptionTypeDto.AUTHENTICATION_ERROR
                    && Objects.equals(Words2Application.getPreferences().getServerAuthToken(), Words2Application.getPreferences().getGuestAuthToken())) {
                Words2Application.getPreferences().clearGuestAuth();
            }
            // Whatever the error, the stored login is cleared before the base handler reports it.
            resetToLoginScreen();
            super.onError(exception);
        }

        @Override
        protected boolean shouldShowRetry() {
            return false;
        }

        @Override
        protected void logoutAndRestart() {
            setSignInButtonsEnabled(true);
            Words2Application.getService().showSnackbar(StartupActivity.this.findViewById(R.id.snackbar_frame), R.string.auth_error, BaseTransientBottomBar.LENGTH_SHORT);
        }
    }
}
