/*
 * Holds the process-wide singleton that the screens read through static getters for preferences,
 * the API session, the UI helper and the app version. onCreate stores the instance in a static
 * field and builds the shared objects before anything reads them, so every getter depends on
 * onCreate having run first. It also turns off Volley debug logging, registers ad test devices,
 * starts analytics, reapplies the saved theme and sets up logging at INFO level.
 */
package words2.gui.android;

import android.app.Application;
import android.content.pm.PackageManager;

import com.google.firebase.analytics.FirebaseAnalytics;

import com.android.volley.VolleyLog;

import ads.AdConfig;

import app.api.WordsApi;

import app.log.Logger;

import app.ui.GameUiHelper;

import words2.gui.android.util.Preferences;

public class Words2Application extends Application {

	/**
	 * Set in onCreate; the static getters dereference it without a null check, so they must not be
	 * called before the application object is created.
	 */
	private static Words2Application instance;

	public static WordsApi getSession() {
		return instance.session;
	}

	public static Words2Application getInstance() {
		return instance;
	}

	public static GameUiHelper getService() {
		return instance.service;
	}

	public static Preferences getPreferences() {return instance.preferences;}

	public static int getVersionCode() {
		return instance.versionCode;
	}

	public static String getVersionName() {
		return instance.versionName;
	}

	private Preferences preferences;
	private WordsApi session;
	private GameUiHelper service;
	private int versionCode;
	private String versionName;

	@Override
	public void onCreate() {
		super.onCreate();

		VolleyLog.DEBUG = false;

		AdConfig.addTestDevice("5EA6E7088BB0615F6406B59AB4EAC06C");
		AdConfig.addTestDevice("9B39297755D6C6F34EBAB6CC9A959008");

		// init state
		Words2Application.instance = this;
		// Preferences must exist before reapplyTheme runs further down.
		this.preferences = new Preferences(this);
		this.session = new WordsApi();
		this.service = new GameUiHelper(this);

		// initialize analytics
		FirebaseAnalytics.getInstance(this);

		// apply the stored theme
		preferences.reapplyTheme();

		// set up logger
		Logger.init(this, 10800);
		Logger.setLevel(Logger.INFO);
		Logger.info("APP", "Created.");

		// Looks up this app's own package; if it is not found, versionName becomes "N/A" and
		// versionCode keeps its default of 0.
		try {
			versionName = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
			versionCode = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			versionName = "N/A";
		}
	}

}
