/*
 * Runs Google sign-in from an activity and sends the resulting ID token to the game server, either
 * logging in or linking the current account. signIn or linkAccount records the mode and launches
 * the sign-in screen. The host activity must pass the result to onActivityResult, which leads
 * through handleSignInResult and authenticate to the session's login or link call. On success the
 * token and user identity are saved to preferences and onFinished runs. On a server error, cleanUp
 * reconnects the API client so that SignInConnectionCallbacks signs out of Google and runs
 * onFinished when connected.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.material.snackbar.Snackbar;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.GoogleApiClient;

import io.sentry.android.core.SentryLogcatAdapter;

import app.api.ApiException;
import app.api.NetworkErrorHandler;
import auth.AuthResult;
import words2.common.dto.AuthenticationTypeDto;
import words2.common.dto.ExceptionTypeDto;
import words2.common.dto.UserDto;
import words2.gui.android.R;
import words2.gui.android.Words2Application;

public class GoogleSignInHelper {
    private final Activity activity;
    private final Runnable onFinished;
    private final GoogleApiClient apiClient;
    /**
     * Built once with onFinished and registered only by cleanUp. onConnected unregisters this same
     * instance before signing out.
     */
    private final GoogleApiClient.ConnectionCallbacks connectionCallbacks;
    /**
     * Set by startSignIn and read later in authenticate and onAuthSuccess, so it carries the
     * chosen mode across the asynchronous sign-in. A new sign-in started before the first one
     * completes overwrites it.
     */
    private boolean linkAccount;

    public GoogleSignInHelper(FragmentActivity activity, Runnable onFinished) {
        this.activity = activity;
        this.onFinished = onFinished;

        // Asks for the email and an ID token, which is the token that authenticate sends to the
        // server. The client built below uses enableAutoManage, which ties its connection to the
        // activity's lifecycle and sends unresolved failures to onConnectionFailed.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder()
                .requestEmail()
                .requestIdToken("YOUR_CLIENT_ID.apps.googleusercontent.com")
                .build();

        // build api client
        apiClient = new GoogleApiClient.Builder(activity)
                .enableAutoManage(activity, this::onConnectionFailed)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();

        // create the connection callback
        connectionCallbacks = new SignInConnectionCallbacks(onFinished);
    }

    private void finish() {
        onFinished.run();
    }

    /**
     * On success, the account's ID token and email go on to authenticate. On failure, the flow
     * ends by running onFinished straight away.
     */
    private void handleSignInResult(GoogleSignInResult result) {
        if (result.isSuccess()) {
            GoogleSignInAccount account = result.getSignInAccount();
            Log.i("SIGNIN", "success");
            Log.i("INFO", "" + account.getDisplayName());
            Log.i("INFO", "" + account.getEmail());
            Log.i("INFO", "" + account.getId());

            // do auth
            authenticate(account.getIdToken(), account.getEmail());
        } else {
            Log.i("SIGNIN", "failed");
            onFinished.run();

            // The snackbar is shown only when the sign-in was not cancelled and the status code is
            // below 20. Other failures end without a message.
            if(!result.getStatus().isCanceled()
                    && result.getStatus().getStatusCode() < 20) {
                Words2Application.getService().showSnackbar(activity.findViewById(R.id.snackbar_frame), R.string.google_signin_failed, Snackbar.LENGTH_SHORT);
            }
        }
    }

    /**
     * Stores the server token, the user id and the user name, and records nameOrEmail (the Google
     * account email) as the user's email address before notifying onFinished.
     */
    private void onAuthSuccess(AuthResult<UserDto> result, String nameOrEmail) {
        // save token, user identity, and login name
        Words2Application.getPreferences().setServerAuthToken(result.token);
        Words2Application.getPreferences().setUserId(result.user.id);
        Words2Application.getPreferences().setUserName(result.user.name);
        Words2Application.getPreferences().setUserEmailAddress(nameOrEmail);
        Log.i("AUTH", "token received");
        Log.i("USER", result.user.id + " = " + result.user.name);

        // Only linking clears the guest credentials; a plain login leaves them in preferences.
        if (linkAccount) {
            Words2Application.getPreferences().clearGuestAuth();
        }

        // notify callback
        onFinished.run();
    }

    /**
     * Login and link successes share onAuthSuccess. The linkAccount field decides whether guest
     * credentials are cleared.
     */
    private void onLoginSuccess(String nameOrEmail, AuthResult<UserDto> result) {
        onAuthSuccess(result, nameOrEmail);
    }

    private void onLinkSuccess(String nameOrEmail, AuthResult<UserDto> result) {
        onAuthSuccess(result, nameOrEmail);
    }

    private void onConnectionFailed(ConnectionResult result) {
        SentryLogcatAdapter.d("CONN", "CONN ERROR! " + result);
    }

    /**
     * Sends the ID token to the server as a Google login. The handler turns off the retry option.
     * On an error it starts cleanUp, runs onFinished, and then leaves the rest to the base
     * handler.
     */
    private void loginWithGoogle(String token, String nameOrEmail) {
        Words2Application.getSession().authenticate(token,
                AuthenticationTypeDto.GOOGLE,
                new NetworkErrorHandler<AuthResult<UserDto>>(activity, result -> onLoginSuccess(nameOrEmail, result)) {
                    @Override
                    protected boolean shouldShowRetry() {
                        return false;
                    }

                    @Override
                    public void onError(ApiException exception) {
                        // cleanUp's reconnect leads to a Google sign-out, so a failed server login
                        // is followed by signing out once the client connects.
                        GoogleSignInHelper.this.cleanUp();
                        GoogleSignInHelper.this.finish();
                        super.onError(exception);
                    }
                });
    }

    /**
     * Same flow as login, but links to the current account instead. ACCOUNT_ALREADY_USED gets its
     * own snackbar and a hideProgress call in place of the base error handling.
     */
    private void linkWithGoogle(String token, String nameOrEmail) {
        Words2Application.getSession().linkAccount(token,
                AuthenticationTypeDto.GOOGLE,
                new NetworkErrorHandler<AuthResult<UserDto>>(activity, result -> onLinkSuccess(nameOrEmail, result)) {
                    @Override
                    protected boolean shouldShowRetry() {
                        return false;
                    }

                    @Override
                    public void onError(ApiException exception) {
                        GoogleSignInHelper.this.cleanUp();
                        GoogleSignInHelper.this.finish();
                        if (exception.getType() == ExceptionTypeDto.ACCOUNT_ALREADY_USED) {
                            Words2Application.getService().showSnackbar(activity.findViewById(R.id.snackbar_frame), R.string.account_already_used, Snackbar.LENGTH_SHORT);
                            hideProgress();
                        } else {
                            super.onError(exception);
                        }
                    }
                });
    }

    private void authenticate(String token, String nameOrEmail) {
        // send the token to the server for verification
        if (linkAccount) {
            linkWithGoogle(token, nameOrEmail);
        } else {
            loginWithGoogle(token, nameOrEmail);
        }
    }

    private void startSignIn(boolean linkAccount) {
        this.linkAccount = linkAccount;

        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(apiClient);
        // Request code 9001 must match the check in onActivityResult; results with any other code
        // are ignored there.
        activity.startActivityForResult(signInIntent, 9001);
    }

    /**
     * This is not an Activity override. The host activity has to forward its results here for the
     * flow to continue.
     */
    public void onActivityResult(int requestCode, Intent data) {
        if (requestCode == 9001) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleSignInResult(result);
        }
    }

    // connect for google API
    public void connect() {
        apiClient.connect();
    }

    public void disconnect() {
        apiClient.disconnect();
    }

    // start sign in
    public void signIn() {
        startSignIn(false);
    }

    /**
     * Opens the same sign-in screen, but the server call becomes linkAccount and success clears
     * the guest credentials.
     */
    public void linkAccount() {
        startSignIn(true);
    }

    public void cleanUp() {
        // Registers connectionCallbacks and then connects, as connect() does.
        apiClient.registerConnectionCallbacks(connectionCallbacks);

        apiClient.connect();
    }

    /**
     * Signs out of Google when the client connects after cleanUp, then runs the callback it was
     * built with, which is onFinished.
     */
    private class SignInConnectionCallbacks implements GoogleApiClient.ConnectionCallbacks {
        private final Runnable onConnected;

        public SignInConnectionCallbacks(Runnable onConnected) {
            this.onConnected = onConnected;
        }

        @Override
        public void onConnected(Bundle bundle) {
            // Removes the same callbacks object that cleanUp registered before signing out.
            apiClient.unregisterConnectionCallbacks(connectionCallbacks);

            // The sign-out is issued after unregistering, so a later connect, for example through
            // connect(), does not sign out again.
            Auth.GoogleSignInApi.signOut(apiClient);

            // notify
            onConnected.run();
        }

        @Override
        public void onConnectionSuspended(int cause) {

        }
    }
}
