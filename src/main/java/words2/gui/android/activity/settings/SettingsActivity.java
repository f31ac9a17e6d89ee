/*
 * Hosts SettingsFragment together with the Google sign-in flow used to link an account. onCreate
 * creates a GoogleSignInHelper with onAccountUpdated as its callback. onStart and onStop connect
 * and disconnect that helper, and onActivityResult forwards every result to it. When linking
 * completes, the fragment's linked-account entry is refreshed and result code 1005 is set for the
 * caller that used launch.
 */
package words2.gui.android.activity.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import app.browser.BrowserLauncher;

import base.BaseActivity;

import app.ui.GoogleSignInHelper;

import words2.gui.android.R;
import words2.gui.android.Words2Application;
import words2.gui.android.view.ToolbarController;

public class SettingsActivity extends BaseActivity {
	private GoogleSignInHelper signInHelper;

	/**
	 * Returns the first attached fragment that is a SettingsFragment, or null if there is none.
	 */
	private SettingsFragment findSettingsFragment() {
		for (Fragment fragment : getSupportFragmentManager().getFragments()) {
			if (fragment instanceof SettingsFragment)
				return (SettingsFragment) fragment;
		}
		return null;
	}

	public static void launch(Activity activity) {
		Intent intent = new Intent(activity, SettingsActivity.class);
		// Started for a result with request code 3001, so the caller can receive the 1005 result
		// that is set when the account or name changes.
		activity.startActivityForResult(intent, 3001);
	}

	void onAccountUpdated() {
		// Assumes the fragment is attached; if findSettingsFragment returned null, this line would
		// throw.
		findSettingsFragment().refreshLinkedAccount();
		setResult(1005);
	}

	void linkAccountIfGuest() {
		// Linking starts only while the stored profile has no email, that is, while the account is
		// still shown as a guest; otherwise the tap does nothing.
		if (Words2Application.getPreferences().isUserEmailMissing())
			signInHelper.linkAccount();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The helper receives only the request code and the data, not the resultCode.
		signInHelper.onActivityResult(requestCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BrowserLauncher.init(this);
		setContentView(R.layout.activity_settings);
		signInHelper = new GoogleSignInHelper(this, this::onAccountUpdated);
		new ToolbarController(this, true, false);

		getSupportFragmentManager().beginTransaction()
				.replace(R.id.content_view, new SettingsFragment())
				.commit();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// The helper stays connected only between onStart and onStop.
		signInHelper.connect();
	}

	@Override
	protected void onStop() {
		super.onStop();
		signInHelper.disconnect();
	}
}
