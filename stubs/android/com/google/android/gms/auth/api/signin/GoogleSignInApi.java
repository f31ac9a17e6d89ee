/* Stand-in for Google Play services sign-in (none on this machine): signing in returns the local test account, whose id token the stand-in game server accepts. */
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

/**
 * The sign-in screen is skipped: the sign-in intent already carries the local test account, and
 * reading a result back gives that account, or a cancelled status when no data came back.
 */
public final class GoogleSignInApi {
    public static final String TEST_ACCOUNT_EMAIL = "test.player@example.com";
    private static final String EXTRA_EMAIL = "signin.email";
    private static final String EXTRA_NAME = "signin.name";

    public Intent getSignInIntent(GoogleApiClient client) {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN")
                .putExtra(EXTRA_EMAIL, TEST_ACCOUNT_EMAIL)
                .putExtra(EXTRA_NAME, "Test Player");
    }

    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        if (data == null || data.getStringExtra(EXTRA_EMAIL) == null) {
            return new GoogleSignInResult(null, new Status(Status.CANCELED));
        }
        String email = data.getStringExtra(EXTRA_EMAIL);
        GoogleSignInAccount account = new GoogleSignInAccount(String.valueOf(email.hashCode()), email,
                data.getStringExtra(EXTRA_NAME), "google-id-token:" + email);
        return new GoogleSignInResult(account, new Status(Status.SUCCESS));
    }

    public void signOut(GoogleApiClient client) {
    }
}
