/*
 * Reacts to failed API requests by logging them, hiding the progress bar and then showing a
 * snackbar, logging out, or offering an update, depending on the error type and HTTP status. It
 * also wraps the result callback so that results arriving while the activity is finishing are
 * dropped. Subclasses adjust behaviour through the protected hooks for snackbar view, retry, 404
 * handling and custom errors. Retry works only after setRequest has stored the request that this
 * handler listens to.
 */
package app.api;

import static java.util.Objects.requireNonNull;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import java.io.PrintWriter;
import java.io.StringWriter;

import app.browser.BrowserLauncher;
import app.callback.LanguageCallback;
import app.progress.ProgressBarHost;
import com.android.volley.VolleyError;
import com.google.android.material.snackbar.Snackbar;
import com.android.volley.Request;

import app.log.Logger;

import app.message.MessageHelper;
import app.ui.GameUiHelper;

import words2.common.dto.ExceptionTypeDto;
import words2.gui.android.R;
import words2.gui.android.Words2Application;
import words2.gui.android.activity.startup.StartupActivity;
import words2.gui.android.view.AdvancedProgressBar;

/**
 * Default network error handler logic.
 */
public class NetworkErrorHandler<T> implements ErrorListener {

	protected final Activity activity;

	/**
	 * When true, no progress bar is looked up and showErrorWithAction shows nothing. The update
	 * prompt and the game-in-progress snackbar still appear.
	 */
	protected final boolean silent;

	/**
	 * Stays null in silent mode or when the view is not found, so every use checks for null first.
	 */
	protected AdvancedProgressBar progressBar;

	/**
	 * Set after construction through setRequest. When it is null, onError skips logging.
	 */
	protected Request<T> request;

	protected final LanguageCallback<T> resultCallback;

	public NetworkErrorHandler(Activity activity, LanguageCallback<T> resultCallback) {
		this(activity, false, resultCallback);
	}

	public NetworkErrorHandler(Activity activity, boolean silent, LanguageCallback<T> resultCallback) {
		this.activity = requireNonNull(activity);
		this.silent = silent;

		// A ProgressBarHost activity supplies its own bar; otherwise the bar is found by view id.
		if (!silent) {
			if (activity instanceof ProgressBarHost) {
				progressBar = ((ProgressBarHost) activity).getProgressBar();
			} else {
				progressBar = activity.findViewById(R.id.progress);
			}
		}
		// The caller's callback is wrapped so that it is never invoked once the activity is
		// finishing.
		this.resultCallback = new FinishSafeCallback(resultCallback);
	}

	public LanguageCallback<T> getCallback() {
		return resultCallback;
	}

	protected View getSnackbarView() {
		return activity.findViewById(R.id.snackbar_frame);
	}

	protected void hideProgress() {
		if (progressBar != null) progressBar.hide();
	}

	protected boolean shouldShowRetry() {
		return true;
	}

	protected void logoutAndRestart() {
		// The current activity is finished before the startup activity is launched with the flag
		// set to true.
		activity.finish();
		StartupActivity.start(activity, true);
	}

	protected void onServerError(ApiException exception) {
	}

	protected boolean handleCustomError(ApiException exception) {
		return false;
	}

	protected void retryRequest() {
		// Dispatches the same request again with this handler as the error listener, so a repeated
		// failure comes back to onError.
		Words2Application.getSession().dispatch(request, this);
	}

	void setRequest(Request<T> request) {
		this.request = request;
	}

	protected void showGameInProgress(long waitSec) {
		Words2Application.getService().showSnackbarFull(activity.findViewById(R.id.snackbar_frame),
				activity.getString(R.string.game_in_progress, waitSec), Snackbar.LENGTH_LONG,
				0,
				null, null);
	}

	protected void showError(int errorRes, ApiException exception) {
		showErrorWithAction(errorRes, exception, Snackbar.LENGTH_INDEFINITE);
	}

	protected void showErrorWithAction(int errorRes, ApiException exception, int lengthTime) {
		if (!silent) {
			GameUiHelper uihelper = Words2Application.getService();
			// Both the button label and its action follow shouldShowRetry: a retry label with
			// retryRequest, or an OK label with no action. The last argument copies the error
			// details.
			uihelper.showSnackbarWithActions(
					getSnackbarView(),
					errorRes,
					lengthTime,
					shouldShowRetry() ? R.string.retry_request : R.string.ok,
					shouldShowRetry() ? this::retryRequest : null,
					() -> copyErrorToClipboard(exception)
			);
		}
	}

	void showProgress() {
		if (progressBar != null) progressBar.show();
	}

	private void copyErrorToClipboard(ApiException exception) {
		copyStackTraceToClipboard(exception.request);
	}

	private void copyStackTraceToClipboard(VolleyError exception) {
		StringWriter stringWriter = new StringWriter();
		PrintWriter printWriter = new PrintWriter(stringWriter);
		exception.printStackTrace(printWriter);
		// The clipboard text is the device info, then a CRLF, then the stack trace of the
		// underlying Volley error. Nothing is copied if the clipboard service is unavailable.
		String message = Words2Application.getPreferences().getDeviceInfo() + "\n\r";
		message += stringWriter.toString();
		ClipboardManager clipboard = (ClipboardManager) Words2Application.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
		if (clipboard != null) {
			clipboard.setPrimaryClip(ClipData.newPlainText("Error", message));
			Toast.makeText(activity, "-=(@!#${~}$#!@)=-", Toast.LENGTH_SHORT).show();
		}
	}

	private void showBrowserNotFound() {
		MessageHelper.show(activity, R.string.browserNotFound);
	}

	private void showServiceUnavailable(ApiException exception) {
		showError(R.string.service_unavailable, exception);
	}

	private void showUpdateAvailable() {
		Words2Application.getService().showSnackbarWithActions(
				getSnackbarView(),
				R.string.update_is_available,
				Snackbar.LENGTH_INDEFINITE,
				R.string.update_app,
				() -> BrowserLauncher.openUri(activity, Uri.parse("market://details?id=" + activity.getPackageName()), R.string.browserNotFound),
				null
		);
	}

	@Override
	public void onError(ApiException exception) {
		// The status code is logged only when a network response exists.
		if (request != null && exception.request != null && exception.request.networkResponse != null) {
			Logger.e("NET", "Error: " + request.getClass().getSimpleName() + " - " + exception + "(" + exception.request.networkResponse.statusCode + ")");
		} else if (request != null) {
			Logger.e("NET", "Error: " + request.getClass().getSimpleName() + " - " + exception);
		}

		// The progress bar is hidden before any message or navigation.
		hideProgress();

		switch (exception.errorType) {
			case NETWORK_ACCESS_DENIED:
				showError(R.string.network_access_denied, exception);
				break;
			case NO_NETWORK:
			case OTHER:
				showError(R.string.network_error, exception);
				break;
			case SERVER_ERROR_RESPONSE:
				// An authentication error clears the stored login and restarts at startup, and the
				// status code is never examined.
				if (exception.getType() == ExceptionTypeDto.AUTHENTICATION_ERROR) {
					Words2Application.getPreferences().logout();
					logoutAndRestart();
					break;
				}

				switch (exception.request.networkResponse.statusCode) {
					case 502:
					case 503:
					case 504:
						showServiceUnavailable(exception);
						break;
					// A 410 status prompts an update that opens the store page for this package.
					case 410:
						showUpdateAvailable();
						break;
					case 404:
						onServerError(exception);
						break;
					default:
						if (exception.getType() == ExceptionTypeDto.GAME_IN_PROGRESS) {
							// The error data is read as milliseconds and divided into whole
							// seconds, for example "45000" becomes 45.
							showGameInProgress(Long.parseLong(exception.error.getData()) / 1000);
						} else {
							// Subclasses get the first chance to handle the error, and the generic
							// server error appears only when they return false.
							if (!handleCustomError(exception)) {
								showError(R.string.server_error, exception);
							}
						}
						break;
				}
		}
	}

	private class FinishSafeCallback implements LanguageCallback<T> {

		private final LanguageCallback<T> delegate;

		private FinishSafeCallback(LanguageCallback<T> delegate) {
			this.delegate = delegate;
		}

		@Override
		public void onResult(T result) {
			// A dropped result also leaves the progress bar as it is.
			if (activity.isFinishing()) return;

			hideProgress();
			delegate.onResult(result);
		}
	}

}
