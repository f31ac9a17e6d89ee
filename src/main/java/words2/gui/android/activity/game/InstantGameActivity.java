/*
 * Runs a game on this device from a GameDto passed in the intent, optionally preceded by a player
 * introduction with stats. With the intro enabled, the start is pushed 10 seconds into the future,
 * and each countdown tick moves the phase from PLAYER_INTRO to GAME_IN_PROGRESS once the game has
 * started, switching which views are visible. Showing fireworks schedules finishGame on a handler.
 * Because that handler exists from then on, hints are disabled and back leaves without the give-up
 * dialog.
 */
package words2.gui.android.activity.game;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import extras.IntentExtras;

import app.ui.DialogBuilder;

import words2.common.dto.GameDto;
import words2.common.dto.GamePlayDto;
import words2.common.dto.LanguageDto;
import words2.common.dto.UserStatsDto;
import words2.gui.android.R;
import words2.gui.android.Words2Application;

public class InstantGameActivity extends BaseGameActivity {

	/**
	 * Read lazily from the intent and cached, because onCreate needs it before super.onCreate.
	 */
	private GameDto gameDto;
	private boolean statsEnabled;
	/**
	 * Starts at INIT, so the first tick that sets a phase always applies it; onResumeAuthenticated
	 * reapplies the current phase to restore view visibility.
	 */
	private InstantGamePhase phase = InstantGamePhase.INIT;

	private GameDto readGameDto() {
		if (gameDto == null) {
			gameDto = (GameDto) getIntent().getSerializableExtra(IntentExtras.keyFor(getClass()));
		}
		return gameDto;
	}

	private boolean isStatsEnabled() {
		return statsEnabled;
	}

	@Override
	protected GameDto getGameDto() {
		return readGameDto();
	}

	@Override
	protected long getStartTime() {
		// With the intro, a call at time t returns t + 10000, leaving ten seconds for the intro
		// countdown; without it the game starts at the current time.
		return System.currentTimeMillis() + (isStatsEnabled() ? 10000 : 0);
	}

	@Override
	protected LanguageDto getLanguage() {
		return Words2Application.getPreferences().getGameLanguage();
	}

	@Override
	protected Long getRoomId() {
		return null;
	}

	@Override
	protected void onBackRequested() {
		// Once the ending is scheduled, back finishes at once; before that it asks for
		// confirmation.
		if (isHintDisabled()) {
			finishGame();
		} else {
			showGiveUpDialog();
		}
	}

	@Override
	protected void setupGameViews() {
		createSelectionCallback();
	}

	@Override
	protected void findStatsViews() {
		super.findStatsViews();
		if (isStatsEnabled()) {
			// The local user fills row 0 and each opponent fills row i + 1 in opponentGamePlays
			// order; findUserStats returns null for a user with no stats entry.
			playerStats.get(0).setPlayer(Words2Application.getPreferences().getUserName(), 0,
					findUserStats(Words2Application.getPreferences().getUserId()));
			for (int i = 0; i < getGameDto().opponentGamePlays.size(); i++) {
				GamePlayDto play = getGameDto().opponentGamePlays.get(i);
				playerStats.get(i + 1).setPlayer(
						play.user.name, i + 1, findUserStats(play.user.id));
			}
			// Tapping the floating button sets startTime to the current time in place of the
			// delayed start.
			findViewById(R.id.fab).setOnClickListener(this::recordStartTime);
		} else {
			playerIntroContainer.setVisibility(View.GONE);
			countdownText.setVisibility(View.GONE);
		}
	}

	@Override
	protected boolean isHintDisabled() {
		// True exactly when showFireworks has scheduled the end.
		return endHandler != null;
	}

	@Override
	protected void onCountdownTick(boolean firstOne) {
		// Without the intro, ticks never change the phase, so it stays INIT.
		if (isStatsEnabled()) {
			if (hasStarted()) {
				changePhase(InstantGamePhase.GAME_IN_PROGRESS);
			} else {
				changePhase(InstantGamePhase.PLAYER_INTRO);
				countdownText.setText(String.valueOf(getCountdownSeconds()));
			}
		}
		super.onCountdownTick(firstOne);
	}

	@Override
	protected void setupToolbarMenu(Menu menu) {
		menu.removeItem(R.id.leave_room);
	}

	@Override
	protected void showFireworks() {
		super.showFireworks();
		endHandler = new Handler();
		// Closes the game 3 seconds after the field's ending animation: a 2000 ms ending finishes
		// the screen at 5000 ms.
		endHandler.postDelayed(this::finishGame, fieldView.getEndingDuration() + 3000L);
	}

	@Override
	protected void onResumeAuthenticated() {
		super.onResumeAuthenticated();
		applyPhase(phase);
	}

	protected UserStatsDto findUserStats(long userId) {
		for (UserStatsDto userStatsDto : getGameDto().userStats) {
			if (userStatsDto.id == userId) {
				return userStatsDto;
			}
		}
		return null;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// statsEnabled is fixed before super.onCreate so that overrides reading it, such as
		// getStartTime and findStatsViews, see the final value if the base class calls them during
		// creation. The user's intro preference counts only when the game carries stats.
		if (getGameDto().userStats != null && !getGameDto().userStats.isEmpty()) {
			statsEnabled = Words2Application.getPreferences().isGamePlayerIntroEnabled();
		} else {
			statsEnabled = false;
		}
		super.onCreate(savedInstanceState);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.give_up) {
			showGiveUpDialog();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	protected void applyPhase(InstantGamePhase phase) {
		this.phase = phase;
		// INIT has no case, so applying it changes no views.
		switch (phase) {
			case PLAYER_INTRO:
				fieldView.setVisibility(View.INVISIBLE);
				headerView.setVisibility(View.INVISIBLE);
				for (PlayerGameInfoView infoView : playerInfoViews) {
					infoView.setVisibility(View.INVISIBLE);
				}
				hintContainer.setVisibility(View.INVISIBLE);
				break;
			case GAME_IN_PROGRESS:
				fieldView.setVisibility(View.VISIBLE);
				playerIntroContainer.setVisibility(View.GONE);
				countdownText.setVisibility(View.GONE);
				headerView.setVisibility(View.VISIBLE);
				for (PlayerGameInfoView infoView : playerInfoViews) {
					infoView.setVisibility(View.VISIBLE);
				}

				// The hint container, hidden during the intro, comes back only for a solo start.
				if (isSoloStart()) {
					showHintContainer();
				}
				break;
		}
	}

	protected void showGiveUpDialog() {
		new DialogBuilder(this)
				.setTitle(R.string.give_up_game_title)
				.setMessage(R.string.give_up_game_confirmation_message)
				.setCancelable(false)
				.setNegativeButton(R.string.no, InstantGameActivity::ignoreGiveUp)
				.setPositiveButton(R.string.yes, this::onGiveUpConfirmed)
				.show();
	}

	private void recordStartTime(View view) {
		startTime = System.currentTimeMillis();
	}

	private static void ignoreGiveUp(DialogInterface dialog, int which) {

	}

	private void onGiveUpConfirmed(DialogInterface dialog, int which) {
		finishGame();
	}

	protected void changePhase(InstantGamePhase phase) {
		// Skips reapplying the current phase, so repeated ticks in one phase do not reset
		// visibility each time.
		if (this.phase != phase) {
			applyPhase(phase);
		}
	}

	enum InstantGamePhase {
		INIT, PLAYER_INTRO, GAME_IN_PROGRESS
	}

	public static void start(Activity activity, GameDto gameDto) {
		Intent intent = new Intent(activity, InstantGameActivity.class);
		intent.putExtra(IntentExtras.keyFor(InstantGameActivity.class), gameDto);
		// Launches with request code 2001, the same code LiveGameActivity.start uses.
		activity.startActivityForResult(intent, 2001);
	}
}
