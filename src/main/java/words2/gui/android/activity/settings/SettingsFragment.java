/*
 * Builds the settings screen from the preferences XML and wires each entry to its action. These
 * actions cover sending the log, editing the user name, linking an account, opening the policy,
 * licence and ad-consent screens, a vibration sample, and choosing a theme. onCreatePreferences
 * looks the entries up, keeps four of them in fields and fills in their initial text; later
 * callbacks update those same fields. The fragment registers itself as a shared-preference
 * listener in onResume and removes itself in onPause, so the server-address entry is re-evaluated whenever
 * its key changes.
 */
package words2.gui.android.activity.settings;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;

import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceFragmentCompat;

import com.google.android.gms.oss.licenses.OssLicensesMenuActivity;
import com.google.android.material.snackbar.BaseTransientBottomBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import a7.ToastUtils;

import app.api.NetworkErrorHandler;

import app.ui.DeviceIdProvider;
import app.ui.GameUiHelper;
import app.ui.NameInputDialog;

import ads.AdsController;

import words2.gui.android.R;
import words2.gui.android.Words2Application;
import words2.gui.android.activity.privacypolicy.PrivacyPolicyActivity;
import words2.gui.android.util.Preferences;

public class SettingsFragment extends PreferenceFragmentCompat implements SharedPreferences.OnSharedPreferenceChangeListener {
	/**
	 * Kept in a field so updateServerAddress can hide it again after each change to its key.
	 */
	private Preference serverAddressPreference;
	private Preference linkedAccountPreference;
	private Preference userNamePreference;
	private ListPreference themePreference;

	private void onAdsConsentChanged(boolean isConsentAutomaticallyEnabled) {
	}

	private void onConsentFormClosed() {
	}

	/**
	 * Every click handler here returns true to mark the click as handled.
	 */
	private boolean onSendLogClicked(Preference preference) {
		sendLog();
		return true;
	}

	private boolean onVersionClicked(Preference preference) {
		ToastUtils.show(requireContext(), R.string.browserNotFound);
		return true;
	}

	private boolean onLinkedAccountClicked(Preference preference) {
		((SettingsActivity) requireActivity()).linkAccountIfGuest();
		return true;
	}

	private void onUserNameChanged() {
		// Result 1005 tells the activity's launcher that the name changed; the entry's summary is
		// then re-read from preferences.
		requireActivity().setResult(1005);
		updateUserName();
	}

	private boolean onUserNameClicked(Preference preference) {
		new NameInputDialog(requireActivity(), false).show(this::onUserNameChanged);
		return true;
	}

	private boolean onPrivacyPolicyClicked(Preference preference) {
		PrivacyPolicyActivity.start(requireActivity());
		return true;
	}

	private boolean onLicensesClicked(Preference preference) {
		OssLicensesMenuActivity.setActivityTitle(getString(R.string.title_activity_licenses));
		startActivity(new Intent(requireContext(), OssLicensesMenuActivity.class));
		return true;
	}

	private static boolean onVibrateChanged(Preference preference, Object newValue) {
		// Switching vibration on plays a sample vibration; switching it off does nothing extra.
		if (newValue instanceof Boolean && (boolean) newValue)
			Words2Application.getService().vibrate(true);
		return true;
	}

	private static boolean onConsentSettingsClicked(AdsController consentForm, Preference preference) {
		consentForm.show();
		return true;
	}

	private void onLogSendSuccess(Void value) {
		Words2Application.getService().showSnackbar(
				requireActivity().findViewById(R.id.snackbar_frame), R.string.log_sent_successfully, BaseTransientBottomBar.LENGTH_SHORT
		);
	}

	private boolean onThemeChanged(List<String> themeNames, List<String> themeKeys, boolean systemDefaultOffered, Preference preference, Object newValue) {
		return applyTheme(themeNames, themeKeys, systemDefaultOffered, newValue);
	}

	private void sendLog() {
		// The log is uploaded under the stored user id plus the device id. On success a short
		// snackbar appears in snackbar_frame; failures go to NetworkErrorHandler.
		String androidId = DeviceIdProvider.getDeviceId();
		Words2Application.getSession().uploadLog(Words2Application.getPreferences().getUserId(),
				androidId, new NetworkErrorHandler<>(requireActivity(), this::onLogSendSuccess));
	}

	private void setupThemePreference() {
		themePreference = findPreference(getString(R.string.theme_key));
		// Copied into ArrayLists because lists from Arrays.asList do not allow elements to be
		// removed.
		List<String> themeNames = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.theme_entries)));
		List<String> themeKeys = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.theme_values)));
		String selectedTheme = Words2Application.getPreferences().getThemeValue();
		boolean systemDefaultOffered;
		// Below API 29 the first name and the first key are dropped together, which keeps the two
		// lists aligned by index; systemDefaultOffered records which case applies.
		if (Build.VERSION.SDK_INT < 29) {
			themeNames.remove(0);
			themeKeys.remove(0);
			systemDefaultOffered = false;
		} else {
			systemDefaultOffered = true;
		}
		themePreference.setEntries(themeNames.toArray(new String[0]));
		themePreference.setEntryValues(themeKeys.toArray(new String[0]));
		themePreference.setValue(selectedTheme);
		themePreference.setOnPreferenceChangeListener((preference, newValue) -> onThemeChanged(themeNames, themeKeys, systemDefaultOffered, preference, newValue));
		themePreference.getOnPreferenceChangeListener().onPreferenceChange(themePreference, selectedTheme);
	}

	private boolean applyTheme(List<String> themeNames, List<String> themeKeys, boolean systemDefaultOffered, Object themeKey) {
		// Names and keys are matched by index, so themeKey must be one of themeKeys; an unknown
		// key gives index -1 and get throws.
		String themeName = themeNames.get(themeKeys.indexOf(themeKey));
		boolean useSystemDefault = themeKey.equals(getString(R.string.theme_value_system_default));
		// The system's current light or dark entry is appended in parentheses when the system
		// default is offered and chosen. For example, on a dark system the summary becomes the
		// theme name followed by the dark entry in parentheses.
		if (systemDefaultOffered && useSystemDefault) {
			themeName += " (";
			int systemStateStringId = Preferences.isSystemDarkMode(requireContext())
					? R.string.theme_entry_dark
					: R.string.theme_entry_light;
			themeName += getString(systemStateStringId);
			themeName += ")";
		}
		themePreference.setSummary(themeName);
		// The chosen key is saved only after the summary has been updated.
		Words2Application.getPreferences().setTheme((String) themeKey);
		return true;
	}

	private void updateUserName() {
		userNamePreference.setSummary(Words2Application.getPreferences().getUserName());
	}

	private void hidePremiumPreference() {
		// Users who are not admins never see the premium membership entry.
		if (!Words2Application.getPreferences().isUserAdmin())
			preferenceByKey(R.string.premium_membership_key).setVisible(false);
	}

	private void updateServerAddress() {
		// This runs at onResume and on every change to the server-address key, and it hides the entry
		// each time.
		serverAddressPreference.setVisible(false);
	}

	private Preference preferenceByKey(int prefKey) {
		return getPreferenceScreen().findPreference(getString(prefKey));
	}

	@Override
	public void onPause() {
		super.onPause();
		// Undoes the listener registration made in onResume.
		getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
	}

	void refreshLinkedAccount() {
		// A guest sees fixed title and summary strings, while a linked account shows its email as
		// the summary.
		if (Words2Application.getPreferences().isUserEmailMissing()) {
			linkedAccountPreference.setTitle(R.string.linked_account_title_guest);
			linkedAccountPreference.setSummary(R.string.linked_account_summary);
		} else {
			String email = Words2Application.getPreferences().getUserEmailAddress();
			linkedAccountPreference.setTitle(R.string.linked_account_title_google);
			linkedAccountPreference.setSummary(email);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		updateServerAddress();
		hidePremiumPreference();
		// Looked up by a literal key, and the null check allows the XML to leave this category
		// out. The category is visible only to testers.
		PreferenceCategory experimentsCategory = getPreferenceScreen().findPreference("experiments");
		if (experimentsCategory != null)
			experimentsCategory.setVisible(Words2Application.getPreferences().isUserTester());
		getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
	}

	@Override
	public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
		setPreferencesFromResource(R.xml.preferences, rootKey);

		// The consent form is created once here and captured by the consent-settings click
		// handler; its consent-changed and closed callbacks do nothing.
		AdsController consentForm = new AdsController(requireActivity(), getString(R.string.admob_app_id), true, true, this::onAdsConsentChanged,
				this::onConsentFormClosed);

		preferenceByKey(R.string.send_log_key).setOnPreferenceClickListener(this::onSendLogClicked);
		serverAddressPreference = preferenceByKey(R.string.server_address_key);
		Preference versionPreference = preferenceByKey(R.string.versionKey);
		versionPreference.setOnPreferenceClickListener(this::onVersionClicked);
		// Shows the app name, then the version name, then the version code in parentheses.
		versionPreference.setTitle(
				getResources().getString(R.string.app_name) + " " +
						GameUiHelper.getAppVersion(requireContext()) +
						" (" + Words2Application.getVersionCode() + ")"
		);
		// This field must be set before refreshLinkedAccount runs just below, because that method
		// writes into it; the same holds for userNamePreference before updateUserName.
		linkedAccountPreference = findPreference(getString(R.string.linked_account_key));
		linkedAccountPreference.setOnPreferenceClickListener(this::onLinkedAccountClicked);
		refreshLinkedAccount();
		setupThemePreference();
		userNamePreference = preferenceByKey(R.string.userNameKey);
		userNamePreference.setOnPreferenceClickListener(this::onUserNameClicked);
		preferenceByKey(R.string.privacyPolicyKey).setOnPreferenceClickListener(this::onPrivacyPolicyClicked);
		preferenceByKey(R.string.swLicensesKey).setOnPreferenceClickListener(this::onLicensesClicked);
		preferenceByKey(R.string.vibrate_key).setOnPreferenceChangeListener(SettingsFragment::onVibrateChanged);
		preferenceByKey(R.string.consentSettingsKey).setOnPreferenceClickListener(p -> onConsentSettingsClicked(consentForm, p));
		updateUserName();
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		// Only the server-address key triggers a refresh; changes to any other key are ignored.
		if (key.equals(getString(R.string.server_address_key)))
			updateServerAddress();
	}
}
