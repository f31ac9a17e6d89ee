/*
 * Drives a multiplayer room screen that shows ranked members, the room settings and results of
 * past games, and keeps them current by polling the server once a second while resumed. Every
 * server reply, whether polled or returned after a change, flows into bindRoom, which rebuilds the
 * member slots, owner controls and lock menu from the received RoomDto. onCreate wires the views,
 * and onResumeAuthenticated reads the RoomArgs intent extra, binds any cached room and starts
 * polling. onPause stops polling. When a bound room carries a game, polling stops and the live
 * game screen opens; its outcome returns through onActivityResult under request code 2001.
 */
package words2.gui.android.activity.room;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import base.BaseActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import app.api.ApiException;
import app.api.NetworkErrorHandler;

import app.ui.AppDialog;
import app.ui.GameUiHelper;
import app.ui.HtmlImageGetter;
import app.ui.LanguageDialog;
import app.ui.Languages;
import app.ui.DialogBuilder;
import app.ui.RewardedAdHandler;
import app.ui.RoomCodeGenerator;
import app.ui.GridSizeDialog;
import app.ui.TimeLimitDialog;
import app.ui.ToolbarBackgroundPainter;
import app.ui.UserComparator;

import app.browser.BrowserLauncher;
import app.callback.LanguageCallback;
import rooms.InviteDialog;
import rooms.ResultsAdapter;
import rooms.RoomArgs;
import app.ui.SpacingItemDecoration;
import ads.RewardInfo;
import extras.IntentExtras;
import support.StartedProvider;

import words2.common.dto.GameResultDto;
import words2.common.dto.LanguageDto;
import words2.common.dto.RoomDto;
import words2.common.dto.RoomMembershipDto;
import words2.common.dto.RoomMembershipStateDto;
import words2.common.dto.UserDto;
import words2.gui.android.R;
import words2.gui.android.Words2Application;
import words2.gui.android.activity.game.LiveGameActivity;
import words2.gui.android.activity.settings.SettingsActivity;
import words2.gui.android.util.ToolbarGeneratedBackgroundView;
import words2.gui.android.view.AdvancedProgressBar;
import words2.gui.android.view.MaterialButtonIcons;
import words2.gui.android.view.ToolbarController;

public class RoomActivity extends BaseActivity
		implements StartedProvider {

	/**
	 * Orders members by points descending, then by user name descending, then by user id
	 * descending; for points 5 and 3 it returns 3 - 5 = -2, so the 5-point member sorts first.
	 */
	private static class RankComparator implements Comparator<RoomMembershipDto> {
		@Override
		public int compare(RoomMembershipDto o1, RoomMembershipDto o2) {
			if (o1.points == o2.points) {
				int result = o2.user.name.compareTo(o1.user.name);
				if (result == 0) {
					return Long.compare(o2.user.id, o1.user.id);
				} else
					return result;
			} else {
				return o2.points - o1.points;
			}
		}
	}

	/**
	 * Wraps a LanguageCallback for room requests; the one-argument constructor passes true as the
	 * silent flag, and any server error closes this screen.
	 */
	class RoomLoadCallback extends NetworkErrorHandler<RoomDto> {
		public RoomLoadCallback(LanguageCallback<RoomDto> callback) {
			this(callback, true);
		}

		public RoomLoadCallback(LanguageCallback<RoomDto> callback, boolean silent) {
			super(RoomActivity.this, silent, callback);
		}

		@Override
		protected void onServerError(ApiException exc) {
			RoomActivity.this.finish();
		}
	}
	/**
	 * No-op handlers used for dialog "no" buttons and for the ignored reply to a leave request.
	 */
	private static void ignoreResetDialog(final DialogInterface dialog, final int which) {
	}
	private static void ignoreLeaveDialog(final DialogInterface dialog, final int id) {
	}

	private static void ignoreRoom(final RoomDto room) {
	}

	private RecyclerView resultsList;
	private MaterialButton rewardedVideoButton;
	/**
	 * Package-private so ReadyCallback can re-enable it when the ready request fails.
	 */
	ExtendedFloatingActionButton fab;
	private View lockedPlayersCard;
	private AdvancedProgressBar progressBar;
	private TextView emptyListView;
	/**
	 * Holds four slots, filled in onCreate; bindRoom fills them in rank order, then marks the rest
	 * empty or locked.
	 */
	private RoomMemberInfoView[] playerInfoViews;

	private Button languageButton;
	private Button sizeButton;
	private Button timeLimitButton;

	/**
	 * Set when the game screen reports a leave result, so bindRoom does not relaunch the game for
	 * a room that still reports one.
	 */
	private boolean returnedFromGame = false;
	private boolean isOwner = false;
	/**
	 * Last known lock state; saved and restored with the instance state and compared against the
	 * server's password so the lock snackbar appears only when the state changes.
	 */
	private boolean roomLocked = true;
	private Menu optionsMenu;
	private TimerTask refreshTask;
	/**
	 * Non-null only while polling; updateRoom binds replies only while this is set.
	 */
	private Timer refreshTimer;
	private RoomDto room;
	/**
	 * Comes from the intent arguments, then from the id of each room reply.
	 */
	private Long roomId;
	private final static int UPDATE_DELAY = 1000;
	private AppDialog rewardedAds;
	private RewardedAdHandler<RoomActivity> interstitialAds;
	/**
	 * Newest result first, since new results are inserted at index 0.
	 */
	private ArrayList<GameResultDto> oldGames = new ArrayList<>();
	private ToolbarController toolbarHelper;

	/**
	 * Applies a server room to the UI and switches to the game when one is running;
	 * showLockTooltip enables the snackbar on lock changes.
	 */
	private void bindRoom(final RoomDto room, boolean showLockTooltip) {
		this.room = room;
		MaterialButtonIcons.setButtonIcon(fab, room.size);
		String languageCode = Languages.getLeaderboardCode(room.language);
		languageButton.setText(languageCode == null ?
				getString(R.string.not_applicable) :
				languageCode);
		MaterialButtonIcons.setButtonIcon((MaterialButton) sizeButton, room.size);
		sizeButton.setText(GameUiHelper.formatBoardSize(room.size));
		timeLimitButton.setText(GameUiHelper.formatSecondsClock(room.timeLimit));
		boolean found = false;
		// Finds the current user's membership to learn ownership; a READY state shows progress and
		// disables the ready button.
		for (RoomMembershipDto member : room.members) {
			if (member.user.id == Words2Application.getPreferences().getUserId()) {
				final boolean wasOwner = isOwner;
				isOwner = member.isOwner;
				if (isOwner && !wasOwner) {
					HtmlImageGetter.setHtmlText(emptyListView, R.string.no_room_results_owner);
				}
				if (member.state == RoomMembershipStateDto.READY) {
					progressBar.show();
					fab.setEnabled(false);
				}
				found = true;
			}
		}
		// The current user is no longer a member, so the screen closes without binding anything
		// else.
		if (!found) {
			finish();
			return;
		}
		final ArrayList<UserDto> sortedUsers = new ArrayList<>();
		for (RoomMembershipDto m : room.members) {
			sortedUsers.add(m.user);
		}
		Collections.sort(sortedUsers, new UserComparator(Words2Application.getPreferences().getUserId()));

		// Maps each user to their position under UserComparator, which receives the current user's
		// id; each filled slot is given this position.
		final Map<UserDto, Integer> orderNumbers = new HashMap<>();
		for (int i = 0; i < sortedUsers.size(); ++i)
			orderNumbers.put(sortedUsers.get(i), i);
		final ArrayList<RoomMembershipDto> sortedMembers =
				new ArrayList<>(room.members);
		Collections.sort(sortedMembers, new RankComparator());
		int index = 0;
		int previousPoints = -1;
		int rank = 0;
		// members with equal points share the same rank
		for (RoomMembershipDto member : sortedMembers) {
			if (previousPoints != member.points) {
				previousPoints = member.points;
				++rank;
			}
			playerInfoViews[index].bind(this, member, rank,
					orderNumbers.get(member.user), false, isOwner);
			++index;
		}
		// Remaining slots get no member; a slot is locked when its index reaches
		// maxNumberOfPlayers, so with two members and a limit of 3, slot 2 is open and slot 3 is
		// locked.
		for (; index < playerInfoViews.length; ++index) {
			playerInfoViews[index].bind(this,
					null, index, -1, index >= room.maxNumberOfPlayers, isOwner);
		}
		if (isOwner) {
			// The settings buttons are enabled only here, for an owner whose room already has all
			// four slots; otherwise they keep the disabled style from onCreate.
			if (room.maxNumberOfPlayers == 4) {
				lockedPlayersCard.setVisibility(View.INVISIBLE);
				styleButton(languageButton, true);
				styleButton(sizeButton, true);
				styleButton(timeLimitButton, true);
			} else {
				// Requests an ad load only when the locked card goes from hidden to shown, not on
				// every poll.
				if (lockedPlayersCard.getVisibility() == View.INVISIBLE) {
					interstitialAds.requestLoad();
				}
				lockedPlayersCard.setVisibility(View.VISIBLE);
			}
		} else {
			lockedPlayersCard.setVisibility(View.INVISIBLE);
		}

		// The menu may not exist yet; onCreateOptionsMenu applies the same owner visibility and
		// lock state once it is created.
		if (optionsMenu != null) {
			optionsMenu.setGroupVisible(R.id.menu_group_owner, isOwner);
			updateLockMenu(showLockTooltip);
		}

		if (room.game != null) {
			stopRefreshTimer();
			if (!returnedFromGame) {
				// Offset of server clock from device clock; a server time 5000 ms ahead of the
				// device gives +5000.
				long serverTimeDelta = room.serverTime.getTime() - new Date().getTime();
				LiveGameActivity.start(this, room, isOwner,
						serverTimeDelta);
			}
		}
	}

	/**
	 * With no room id the screen just closes; with an unloaded room, or any member holding points
	 * above zero, a confirmation dialog is shown first; otherwise the user leaves at once.
	 */
	private void confirmExit(boolean join) {
		boolean sure = false;
		if (roomId == null) {
			finish();
			return;
		} else if (room == null)
			sure = true;
		else {
			for (RoomMembershipDto m : room.members) {
				if (m.points > 0) {
					sure = true;
					break;
				}
			}
		}
		if (sure)
			new DialogBuilder(this)
					.setTitle(isOwner ? R.string.close_room_owner_title : R.string.leave_room_title)
					.setMessage(isOwner ? R.string.close_room_owner_confirmation : R.string.leave_room_confirmation)
					.setNegativeButton(R.string.no, RoomActivity::ignoreLeaveDialog)
					.setPositiveButton(R.string.yes, (dialog, id) -> leaveRoomConfirmed(join, dialog, id)).show();
		else
			leaveRoom(join);
	}

	private void confirmResetScore() {
		if (roomId != null)
			new DialogBuilder(this)
					.setTitle(R.string.reset_score)
					.setMessage(R.string.reset_score_message)
					.setNegativeButton(R.string.no, RoomActivity::ignoreResetDialog)
					.setPositiveButton(R.string.yes, (dialog, id) -> onResetConfirmed(dialog, id)).show();

	}

	/**
	 * The reply goes through refreshRoom, which binds it only while polling is active.
	 */
	private void resetRoomPoints() {
		Words2Application.getSession()
				.resetRoomPoints(roomId,
						new RoomLoadCallback(this::refreshRoom, false));

	}

	private void finishWithResult(boolean exit) {
		if (exit) {
			// Signals the launching activity, which started this screen with request code 4001,
			// that the user chose to join another room.
			setResult(4002);
		}
		finish();
	}

	public Long getRoomId() {
		return roomId;
	}

	@Override
	public boolean isStarted() {
		return getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
	}

	/**
	 * Launches this activity
	 */
	public static void launch(Activity activity, RoomArgs args) {
		// The result returns to the caller under request code 4001.
		Intent intent = new Intent(activity, RoomActivity.class);
		intent.putExtra(IntentExtras.keyFor(RoomActivity.class), args);
		activity.startActivityForResult(intent, 4001);
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// For request 2001, result 2004 clears the game, 2003 leaves the room, and 2002 also
		// clears the game and prepends the returned result; any result other than 2003 clears
		// returnedFromGame so a later game can launch again.
		if (requestCode == 2001 && resultCode == 2004) {
			if (room != null) {
				room.game = null;
			}
		}
		if (requestCode == 2001 && resultCode == 2003) {
			returnedFromGame = true;
			leaveRoom(false);
		} else {
			returnedFromGame = false;
			Log.i("ROOM", "result=" + requestCode + " - " + resultCode + " " + data);
			if (requestCode == 2001 && resultCode == 2002) {
				if (room != null) {
					room.game = null;
				}
				if (data != null) {
					final Serializable serializableExtra = data.getSerializableExtra("gameResult");
					if (serializableExtra instanceof GameResultDto) {
						refreshResults();
						// The newest result goes to the top and the list scrolls to it.
						oldGames.add(0, (GameResultDto) serializableExtra);
						resultsList.getAdapter().notifyItemInserted(0);
						resultsList.scrollToPosition(0);
					}
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		confirmExit(false);
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		BrowserLauncher.init(this);
		setContentView(R.layout.activity_room);
		toolbarHelper = new ToolbarController(this, true, false);
		toolbarHelper.setNavigationLabel(R.string.close);
		final ToolbarGeneratedBackgroundView toolbarBackground =
				findViewById(R.id.title_image);
		toolbarBackground.setup(new ToolbarBackgroundPainter(),
				0f, null, null);
		fab = findViewById(R.id.fab);
		fab.setOnClickListener(this::onReadyClicked);
		progressBar = findViewById(R.id.progress);
		emptyListView = findViewById(R.id.emptyListTextView);
		emptyListView.setText(R.string.no_room_results);
		rewardedVideoButton = findViewById(R.id.playRewardedVideoButton);
		rewardedVideoButton.setOnClickListener(this::onRewardedVideoClicked);
		lockedPlayersCard = findViewById(R.id.locked_players_card);
		languageButton = findViewById(R.id.language_button);
		languageButton.setOnClickListener(this::onLanguageClicked);
		sizeButton = findViewById(R.id.size_button);
		sizeButton.setOnClickListener(this::onSizeClicked);
		timeLimitButton = findViewById(R.id.timelimit_button);
		timeLimitButton.setOnClickListener(this::onTimeLimitClicked);
		resultsList = findViewById(R.id.results_list_view);
		resultsList.setLayoutManager(new LinearLayoutManager(this,
				RecyclerView.VERTICAL, false));
		resultsList.addItemDecoration(new SpacingItemDecoration(
				getResources().getDimensionPixelSize(R.dimen.card_margin_double)));
		// Exactly four slots, matching the four-player cap set by unlockRoomSlots.
		playerInfoViews = new RoomMemberInfoView[4];
		playerInfoViews[0] = findViewById(R.id.player_1_info);
		playerInfoViews[1] = findViewById(R.id.player_2_info);
		playerInfoViews[2] = findViewById(R.id.player_3_info);
		playerInfoViews[3] = findViewById(R.id.player_4_info);

		// A reward from the rewarded ad, or from the interstitial fallback, unlocks the extra
		// player slots.
		rewardedAds = new AppDialog(this);
		interstitialAds = new RewardedAdHandler<>(this, rewardedAds, this::onRewardEarned);
		interstitialAds.setFallback(R.string.admob_ad_unit_id_room_reward_interstitial, null);
		rewardedAds.loadRewarded(R.string.admob_ad_unit_id_room_rewarded,
				interstitialAds);


		// Settings start disabled until bindRoom sees an owner with all four slots.
		styleButton(languageButton, false);
		styleButton(sizeButton, false);
		styleButton(timeLimitButton, false);
	}

	private void onLanguageClicked(final View view) {
		// Reachable only after bindRoom has set room, since that is the only place these buttons
		// are enabled.
		new LanguageDialog(this, room.language, this::setLanguage).show();
	}

	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		getMenuInflater().inflate(R.menu.room_activity_toolbar_menu, menu);
		optionsMenu = menu;
		menu.setGroupVisible(R.id.menu_group_owner, isOwner);
		updateLockMenu(false);

		return true;
	}

	private void onRewardedVideoClicked(View view) {
		interstitialAds.show();
	}

	@Override
	protected void onDestroy() {
		rewardedAds.destroy();

		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {

		final int id = item.getItemId();

		if (id == android.R.id.home) {
			confirmExit(false);
			return true;
		}

		if (id == R.id.menu_join_room) {
			confirmExit(true);
			return true;
		}

		if (id == R.id.refresh) {
			// Does nothing if polling is already running.
			startRefreshTimer();
			return true;
		}

		if (id == R.id.menu_reset) {
			confirmResetScore();
			return true;
		}

		if (id == R.id.menu_settings) {
			SettingsActivity.launch(this);
			return true;
		}

		if (id == R.id.invite) {
			showInviteDialog();
			return true;
		}
		if (id == R.id.menu_lock) {
			togglePassword();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onPause() {
		rewardedAds.pause();
		// Stopping the timer also makes later replies skip binding, because updateRoom checks it.
		stopRefreshTimer();
		super.onPause();
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onRestoreInstanceState(Bundle state) {
		setOldGames((ArrayList<GameResultDto>) state.getSerializable("oldGames"));
		// Without a saved value the room is assumed locked.
		roomLocked = state.getBoolean("roomLocked", true);

		super.onRestoreInstanceState(state);
	}

	@Override
	protected void onResumeAuthenticated() {
		final RoomArgs args = (RoomArgs) getIntent().getSerializableExtra(IntentExtras.keyFor(RoomActivity.class));
		roomId = args.getRoomId();
		// The room from the intent is used only when none is cached yet.
		if (room == null && args.getRoom() != null) {
			room = args.getRoom();
		}

		if (room != null) {
			bindRoom(room, false);
		}
		refreshResults();

		rewardedAds.resume();
		startRefreshTimer();
		// Re-enables the ready button even for a READY member; the first poll, scheduled with no
		// delay, re-applies that state.
		fab.setEnabled(true);
		progressBar.hideAll();

	}

	@Override
	protected void onSaveInstanceState(Bundle state) {
		state.putSerializable("oldGames", oldGames);
		state.putBoolean("roomLocked", roomLocked);
		super.onSaveInstanceState(state);
	}

	private void onReadyClicked(@SuppressWarnings("unused") final View view) {
		if (room == null)
			return;
		// Ready is ignored until the room is loaded and has more than one member.
		if (room.members.size() == 1) {
			return;
		}
		fab.setEnabled(false);
		progressBar.show();
		// Sends READY together with the room's current password; ReadyCallback restores the button
		// if the request fails.
		Words2Application.getSession()
				.updateRoomUser(roomId,
						Words2Application.getPreferences().getUserId(),
						RoomMembershipStateDto.READY, room.password,
						new ReadyCallback(this, this::refreshRoom, false));
	}
	private void onRewardEarned(RewardInfo reward) {

		unlockRoomSlots();
	}

	private void onRoomUpdated(RoomDto room) {
		// Binds directly, even when polling is stopped, and allows the lock snackbar.
		bindRoom(room, true);

	}

	private void onSizeClicked(@SuppressWarnings("unused") final View view) {
		new GridSizeDialog(this, room.size, this::setSize).show();
	}

	private void onTimeLimitClicked(@SuppressWarnings("unused") final View view) {
		new TimeLimitDialog(this, room.timeLimit, this::setTimeLimit).show();
	}

	private void onResetConfirmed(DialogInterface dialog, int id) {
		resetRoomPoints();
	}

	private void leaveRoomConfirmed(boolean join, DialogInterface dialog, int id) {
		leaveRoom(join);
	}

	private void leaveRoom(boolean join) {
		// The leave request's reply is ignored and the screen finishes without waiting for it.
		Words2Application.getSession().leaveRoom(roomId,
				Words2Application.getPreferences().getUserId(), new RoomLoadCallback(RoomActivity::ignoreRoom));
		finishWithResult(join);
	}

	/**
	 * Runs on the timer's thread and skips polling until a room id is known.
	 */
	private void pollRoom(final boolean showLockTooltip) {
		if (roomId != null) {
			Words2Application.getSession()
					.getRoom(roomId,
							new RoomLoadCallback(polledRoom -> updateRoom(polledRoom, showLockTooltip)));
		}
	}

	private void refreshRoom(RoomDto room) {
		updateRoom(room, false);

	}

	void refreshResults() {
		// Installs a new adapter over oldGames and shows the empty text only when there are no
		// results.
		resultsList.setAdapter(new ResultsAdapter(oldGames));
		emptyListView.setVisibility(oldGames.isEmpty() ? View.VISIBLE : View.INVISIBLE);
	}

	/**
	 * Sends all editable settings together; the server's reply is bound through onRoomUpdated.
	 */
	private void saveRoomSettings() {
		if (room != null)
			Words2Application.getSession()
					.updateRoom(room.id, room.language, room.size,
							room.timeLimit, room.maxNumberOfPlayers, room.password,
							new RoomLoadCallback(this::onRoomUpdated, false));
	}

	private void setLanguage(LanguageDto languageDto) {
		// Skips the request when the chosen language is the current one.
		if (room.language != languageDto) {
			room.language = languageDto;
			saveRoomSettings();
		}
	}

	private void setSize(Integer size) {
		room.size = size;
		saveRoomSettings();
	}

	private void setTimeLimit(Integer timeLimit) {
		room.timeLimit = timeLimit;
		saveRoomSettings();
	}

	private void startRefreshTimer() {
		if (refreshTimer == null) {
			// Runs the first poll at once and then every UPDATE_DELAY milliseconds.
			refreshTask = new TimerTask() {
				@Override
				public void run() {
					pollRoom(true);
				}
			};
			refreshTimer = new Timer();
			refreshTimer.scheduleAtFixedRate(refreshTask, 0, UPDATE_DELAY);
		}
	}


	/**
	 * Both references are cleared because a cancelled Timer cannot be rescheduled;
	 * startRefreshTimer then builds a new one.
	 */
	private void stopRefreshTimer() {
		if (refreshTask != null) {
			refreshTask.cancel();
			refreshTask = null;
		}
		if (refreshTimer != null) {
			refreshTimer.cancel();
			refreshTimer = null;
		}
	}

	private void styleButton(Button button, boolean enabled) {
		button.setEnabled(enabled);
		// Enabled buttons use a light text and icon tint, disabled ones a grey tint.
		button.setTextColor(enabled ? 0xFFFAFAFA : 0xFF9E9E9E);
		((MaterialButton)button).setIconTint(GameUiHelper.getColorStateList(
				enabled ? 0xFFFAFAFA : 0xFF9E9E9E));
	}

	/**
	 * A room counts as locked when it has a password; the snackbar shows only if requested and the
	 * state differs from roomLocked, and callers must make sure optionsMenu is set.
	 */
	private void updateLockMenu(boolean showTooltip) {
		if (room == null || !isOwner)
			return;
		String password = room.password;
		boolean newRoomLocked = password != null;
		if (showTooltip && newRoomLocked != roomLocked) {
			String message = newRoomLocked ?
					getString(R.string.room_room_locked, password) :
					getString(R.string.room_room_unlocked);
			Words2Application.getService().showSnackbarText(findViewById(R.id.snackbar_frame), message, Snackbar.LENGTH_LONG);
		}
		roomLocked = newRoomLocked;
		MenuItem item = optionsMenu.findItem(R.id.menu_lock);
		item.setIcon(roomLocked ?
				R.drawable.ic_lock_closed :
				R.drawable.ic_lock_open_outline);
		item.setTitle(roomLocked ?
				R.string.unlock_room :
				R.string.lock_room);
	}

	private void showInviteDialog() {
		new InviteDialog(this, this.roomId, room).show();
	}

	private void togglePassword() {
		// Locking generates a new random password, and unlocking clears it; the server reply then
		// updates the menu.
		if (room.password == null)
			room.password = RoomCodeGenerator.randomPassword();
		else
			room.password = null;
		saveRoomSettings();
	}

	/**
	 * Called when an ad reward is earned; raises the limit to the full four slots.
	 */
	void unlockRoomSlots() {
		room.maxNumberOfPlayers = 4;
		saveRoomSettings();
	}

	/**
	 * The room id is always taken from the reply, but binding happens only while polling is
	 * active.
	 */
	private void updateRoom(RoomDto room, boolean showLockTooltip) {
		roomId = room.id;
		if (refreshTimer != null)
			bindRoom(room, showLockTooltip);
	}

	void setOldGames(ArrayList<GameResultDto> oldGames) {
		this.oldGames = oldGames;
	}

	LanguageDto getLanguage() {
		return room.language;
	}

	public boolean isOwner() {
		return isOwner;
	}
}
