/*
 * Handles the reply to the ready request: on failure it re-enables the room's floating button and
 * hides progress before delegating to the inherited error handling.
 */
package words2.gui.android.activity.room;

import app.api.ApiException;
import app.callback.LanguageCallback;
import words2.common.dto.RoomDto;

class ReadyCallback extends RoomActivity.RoomLoadCallback {
	final RoomActivity roomActivity;

	ReadyCallback(RoomActivity roomActivity, LanguageCallback<RoomDto> callback, boolean showErrors) {
		roomActivity.super(callback, showErrors);
		this.roomActivity = roomActivity;
	}

	@Override
	public void onError(ApiException exc) {
		roomActivity.fab.setEnabled(true);
		progressBar.hide();

		super.onError(exc);
	}
}
