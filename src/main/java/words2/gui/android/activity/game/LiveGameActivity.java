/*
 * Runs a multiplayer game in a server room, with the room, the owner flag and the server clock
 * delta passed in the intent as LiveGameInfo. Before the start time, each countdown tick rebinds
 * the field to a SeededField whenever the countdown seconds change; once started, it installs the
 * real selection callback. Every tick also sends the found words to the server at most once per
 * two seconds, and the returned standings update the matching player rows. Leaving or a server
 * error turns saving off and finishes with result code 2003 or 2004.
 */
package words2.gui.android.activity.game;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.api.ApiException;
import app.api.NetworkErrorHandler;

import game.effects.LightTheme;
import game.effects.SeededField;

import extras.IntentExtras;

import game.Board;

import app.ui.DialogBuilder;

import words2.common.dto.GameDto;
import words2.common.dto.GamePlayDto;
import words2.common.dto.GamePlayMovesDto;
import words2.common.dto.GameSolutionDto;
import words2.common.dto.GameStandingDto;
import words2.common.dto.LanguageDto;
import words2.common.dto.RoomDto;
import words2.common.dto.RoomMembershipDto;
import words2.gui.android.R;
import words2.gui.android.Words2Application;
import words2.gui.android.view.DefaultFieldController;

public class LiveGameActivity extends BaseGameActivity {

	/**
	 * Read lazily from the intent and cached on first use.
	 */
	private LiveGameInfo gameInfo;
	/**
	 * Time of the last submission in ms; starting at 0 lets the first tick submit right away.
	 */
	private long lastSubmitTime = 0;

	private LiveGameInfo getGameInfo() {
		if (gameInfo == null) {
			gameInfo = (LiveGameInfo) getIntent().getSerializableExtra(IntentExtras.keyFor(getClass()));
		}
		return gameInfo;
	}

	@Override
	protected GameDto getGameDto() {
		return getGameInfo().room.game;
	}

	/**
	 * For example, a server start of 100000 ms with a delta of 500 gives 99500 on this device's
	 * clock.
	 */
	@Override
	protected long getStartTime() {
		// The server's game start time, moved onto the local clock by the server time delta.
		return getGameInfo().room.gameStartTime.getTime() - getGameInfo().serverTimeDelta;
	}

	@Override
	protected LanguageDto getLanguage() {
		return getGameInfo().room.language;
	}

	@Override
	protected Long getRoomId() {
		return getGameInfo().room.id;
	}

	@Override
	protected void onBackRequested() {
		showLeaveDialog();
	}

	@Override
	protected void setupGameViews() {
		// Binds the room's real board at setup; during the countdown, updateBoard swaps in a
		// SeededField.
		selectionController = new DefaultFieldController(new Board(letterGridModel.size, letterGridModel.letters));
		fieldView.bind(selectionController, getLanguage());
	}

	/**
	 * A room's game carries no plays: each other member gets a row that the standings fill.
	 */
	@Override
	protected List<GamePlayDto> getOpponentPlays(GameDto game) {
		// Builds one row for each member other than the stored user, each with empty moves;
		// updateStandings later matches rows by user id.
		List<GamePlayDto> plays = new ArrayList<>();
		for (RoomMembershipDto member : getGameInfo().room.members) {
			if (member.user.id != Words2Application.getPreferences().getUserId()) {
				plays.add(new GamePlayDto(member.user, new GamePlayMovesDto()));
			}
		}
		return plays;
	}

	@Override
	protected void findStatsViews() {
		super.findStatsViews();
		// Live games have no player intro, so its countdown and container stay hidden.
		countdownText.setVisibility(View.GONE);
		playerIntroContainer.setVisibility(View.GONE);
	}

	@Override
	protected boolean isHintDisabled() {
		return false;
	}

	@Override
	protected boolean isSoloStart() {
		return false;
	}

	/**
	 * Refreshes the board, then submits the found words, then runs the base tick.
	 */
	@Override
	protected void onCountdownTick(boolean firstOne) {
		updateBoard();
		submitSolution();
		super.onCountdownTick(firstOne);
	}

	@Override
	protected void setupToolbarMenu(Menu menu) {
		menu.removeItem(R.id.give_up);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		fieldView.setTheme(new LightTheme());
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.leave_room) {
			showLeaveDialog();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	protected void showLeaveDialog() {
		new DialogBuilder(this)
				.setTitle(getGameInfo().owner ? R.string.leave_live_game_owner_title : R.string.leave_live_game_title)
				.setMessage(getGameInfo().owner ? R.string.leave_live_game_owner_confirmation : R.string.leave_live_game_confirmation)
				.setCancelable(false)
				.setNegativeButton(R.string.no, LiveGameActivity::ignoreLeave)
				.setPositiveButton(R.string.yes, this::onLeaveConfirmed)
				.show();
	}

	private static void ignoreLeave(DialogInterface dialog, int which) {

	}

	private void onLeaveConfirmed(DialogInterface dialog, int which) {
		// 2003 marks a confirmed leave and 2004 a server error during submission; the caller tells
		// them apart by this code.
		finishWithResult(2003);
	}

	private void finishWithResult(int resultCode) {
		// Saving is turned off before the result is set and the screen finishes.
		saveEnabled = false;
		setResult(resultCode);
		finish();
	}

	private void updateStandings(GameStandingDto gameStandingDto) {
		// For each play in the standings, updates the row whose current play belongs to the same
		// user; plays with no matching row are ignored, and rows without a play are skipped.
		for (GamePlayDto playDto : gameStandingDto.gamePlays) {
			for (PlayerGameInfoView infoView : playerInfoViews) {
				if (infoView.getGamePlay() != null && infoView.getGamePlay().user.id == playDto.user.id) {
					infoView.setGamePlay(playDto);
				}
			}
		}
	}

	private void updateBoard() {
		// After the start, the real selection callback is created only if it is not already
		// installed. Before the start, the seed is the countdown seconds, so a new SeededField is
		// bound only when that number changes, not on every tick.
		if (hasStarted() && !(selectionController instanceof SelectionCallback)) {
			createSelectionCallback();
		} else if (!hasStarted()) {
			long seed = getCountdownSeconds();
			if (!(selectionController instanceof SeededField) || ((SeededField) selectionController).getSeed() != seed) {
				SeededField field = new SeededField(letterGridModel.size, seed);
				selectionController = field;
				fieldView.bind(field, getLanguage());
			}
		}
	}

	private void submitSolution() {
		long now = System.currentTimeMillis();
		// Submits only when more than 2000 ms have passed; the time is recorded when the request
		// is sent, not when it returns, so a slow reply does not cause a resend within the window.
		if (now - lastSubmitTime > 2000L) {
			// Sends the found words for this game; the handler passes the returned standings to
			// updateStandings, and a server error ends the screen with result 2004.
			Words2Application.getSession().updateLiveGame(
					getGameInfo().room.id,
					new GameSolutionDto(getGameDto().id, foundWords),
					new NetworkErrorHandler<GameStandingDto>(this, true, this::updateStandings) {

						@Override
						protected void onServerError(ApiException e) {
							finishWithResult(2004);
						}
					});
			lastSubmitTime = now;
		}
	}

	/**
	 * Packs the room, the owner flag and the delta into one serializable extra and launches with
	 * request code 2001.
	 */
	public static void start(Activity activity, RoomDto roomDto, boolean owner, long serverTimeDelta) {
		Intent intent = new Intent(activity, LiveGameActivity.class);
		intent.putExtra(IntentExtras.keyFor(LiveGameActivity.class), new LiveGameInfo(roomDto, owner, serverTimeDelta));
		activity.startActivityForResult(intent, 2001);
	}

	/**
	 * Serializable so it can travel as an intent extra; its room is serialized along with it.
	 */
	public static class LiveGameInfo implements Serializable {
		public final RoomDto room;
		public final boolean owner;
		/**
		 * Milliseconds subtracted from the server's start time to get the start time on this
		 * device.
		 */
		public final long serverTimeDelta;

		public LiveGameInfo(RoomDto room, boolean owner, long serverTimeDelta) {
			this.room = room;
			this.owner = owner;
			this.serverTimeDelta = serverTimeDelta;
		}
	}
}
