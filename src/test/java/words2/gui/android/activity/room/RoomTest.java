/*
 * Exercises the room screen under Robolectric against the server object that AppTestSupport
 * provides. Each test signs in, opens a room through the main menu drawer or a link, drives the
 * screen with clicks and menu selections, then reads the room back from the server with the user's
 * token. The screen talks to the server asynchronously, so checks come after waitUntil polls. The
 * helpers set myToken and otherToken, so they must run before roomOnServer or any other call that
 * uses those tokens. Every RoomActivity controller that is built is recorded, so the @After hook
 * can pause it.
 */
package words2.gui.android.activity.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.Menu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import game.WordScorer;
import words2.common.dto.GamePlayDto;
import words2.common.dto.GamePlayMovesDto;
import words2.common.dto.GameSolutionDto;
import words2.common.dto.RoomDto;
import words2.common.dto.UserDto;
import words2.common.dto.UserTypeDto;
import words2.gui.android.AppTestSupport;
import words2.gui.android.R;
import words2.gui.android.Words2Application;
import words2.gui.android.activity.game.LiveGameActivity;
import words2.gui.android.activity.mainmenu.MainMenuActivity;
import words2.gui.android.activity.startup.StartupActivity;

@RunWith(RobolectricTestRunner.class)
public class RoomTest extends AppTestSupport {
    /**
     * Auth token of the user the checks act as. createRoomFromDrawer sets it, or a test sets it
     * directly, and roomOnServer needs it.
     */
    private String myToken;
    /**
     * Token of the second player that startLiveGame joins to the room. The live-game test uses it
     * to submit that player's moves.
     */
    private String otherToken;
    private final List<ActivityController<RoomActivity>> rooms = new ArrayList<>();

    /**
     * Pausing a room screen stops its polling timer, which would otherwise outlive the test.
     */
    @After
    public void pauseRooms() {
        for (ActivityController<RoomActivity> room : rooms) {
            room.pause();
        }
    }

    /**
     * Reads the room as the server holds it, not as the screen shows it. The result is cast to
     * RoomDto.
     */
    private RoomDto roomOnServer(long roomId) {
        return (RoomDto) server.call(myToken, "GET", "/rooms/" + roomId, "");
    }

    /**
     * The room the drawer's "create room" opens, as the app opens it.
     */
    private RoomActivity createRoomFromDrawer() throws InterruptedException {
        // signInAsNewGuest stores a fresh guest's token in the app preferences. The token is read
        // next, so server lookups act as the same user the screen does.
        signInAsNewGuest();
        myToken = Words2Application.getPreferences().getServerAuthToken();
        MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        NavigationView drawer = menu.findViewById(R.id.nav_view);
        // Fires the drawer item as a tap would. The menu then starts the room screen, and
        // waitForStartedActivity returns that start's intent.
        drawer.getMenu().performIdentifierAction(R.id.menu_create_room, 0);
        Intent intent = waitForStartedActivity(menu);
        assertEquals(RoomActivity.class.getName(), intent.getComponent().getClassName());
        // The room screen is built from the intent the menu produced, so it carries the room the
        // app created.
        ActivityController<RoomActivity> room = Robolectric.buildActivity(RoomActivity.class, intent).setup();
        rooms.add(room);
        // Drains the main-looper tasks queued during setup before the activity is handed back.
        ShadowLooper.idleMainLooper();
        return room.get();
    }

    /**
     * Creates a fresh guest on the server and puts it in the room with state "IN_ROOM". With a
     * null password the URL gets no password parameter. Returns the guest's token for later calls
     * made as that player.
     */
    private String joinAsAnotherPlayer(long roomId, String password) {
        String token = server.newGuestToken();
        server.call(token, "PUT", "/rooms/" + roomId + "/users/" + server.userIdOf(token) + (password == null ? "" : "?password=" + password), "\"IN_ROOM\"");
        return token;
    }

    /**
     * Presses the positive button of the most recently shown dialog, then drains the main looper
     * so the click's work runs before the caller checks anything.
     */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void createdRoomHasTheUserAsOwner() throws Exception {
        RoomActivity activity = createRoomFromDrawer();

        // The server must list exactly one member, that member must be owner, and the screen must
        // agree.
        RoomDto room = roomOnServer(activity.getRoomId());
        assertEquals(1, room.members.size());
        assertTrue(room.members.get(0).isOwner);
        assertTrue(activity.isOwner());
    }

    @Test
    public void aRoomLinkWithItsCodeJoinsTheRoom() throws Exception {
        String owner = server.newGuestToken();
        // The code contains a plus, a space and an ampersand, so it only matches if encoding keeps
        // it intact both when the room is created and inside the link's query.
        String code = "12+3 4&5";
        // Another guest creates the locked room first. The joining user signs in only afterwards.
        RoomDto room = (RoomDto) server.call(owner, "POST", "/rooms?language=en1&timeLimit=90&size=3&password=" + Uri.encode(code), "");
        // roomOnServer then reads the room with the owner's token, even after the test signs in as
        // someone else.
        myToken = owner;
        long me = signInAsNewGuest();
        // A view link with the room id in its path and the encoded code in query parameter p, as
        // the startup screen would receive it from outside the app.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://rooms.example/rooms/" + room.id + "?p=" + Uri.encode(code)));
        StartupActivity startup = Robolectric.buildActivity(StartupActivity.class, link).setup().get();
        // The intent the startup screen starts is given to the main menu as is. The menu then
        // starts the room screen itself.
        Intent menuIntent = waitForStartedActivity(startup);

        MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class, menuIntent).setup().get();
        Intent roomIntent = waitForStartedActivity(menu);

        assertEquals(RoomActivity.class.getName(), roomIntent.getComponent().getClassName());
        // The join is already done on the server before any room screen is built.
        assertEquals(2, roomOnServer(room.id).members.size());
        // The joiner is expected at index 1, after the owner.
        assertEquals(me, roomOnServer(room.id).members.get(1).user.id);

        ActivityController<RoomActivity> joined = Robolectric.buildActivity(RoomActivity.class, roomIntent).setup();
        rooms.add(joined);
        Menu toolbarMenu = ((Toolbar) joined.get().findViewById(R.id.toolbar)).getMenu();
        // A member who is not the owner sees neither the lock action nor the reset action in the
        // toolbar.
        assertFalse(toolbarMenu.findItem(R.id.menu_lock).isVisible());
        assertFalse(toolbarMenu.findItem(R.id.menu_reset).isVisible());
    }

    /**
     * The live game of the user's new room with another player, both ready, as the room starts it.
     */
    private Intent startLiveGame(RoomActivity activity, int timeLimit) throws InterruptedException {
        // A countdown of 0 lets the game start as soon as both players are ready.
        server.setLiveGameCountdown(0);
        long roomId = activity.getRoomId();
        // Sets language, time limit and board size 3 before the second player arrives.
        server.call(myToken, "PUT", "/rooms/" + roomId + "?language=en1&timeLimit=" + timeLimit + "&size=3", "");
        otherToken = joinAsAnotherPlayer(roomId, null);
        // Waits until the server lists two members and the screen shows the joiner's default name,
        // "Player" followed by the id. This way the ready tap happens on a screen that already
        // knows the opponent.
        waitUntil(() -> roomOnServer(roomId).members.size() == 2 && showsText(activity.getWindow().getDecorView(), "Player" + server.userIdOf(otherToken)));

        // The fab readies this user. The other player reports READY through the server, and the
        // room then starts the live game.
        activity.findViewById(R.id.fab).performClick();
        server.call(otherToken, "PUT", "/rooms/" + roomId + "/users/" + server.userIdOf(otherToken), "\"READY\"");
        Intent gameIntent = waitForStartedActivity(activity);
        assertEquals(LiveGameActivity.class.getName(), gameIntent.getComponent().getClassName());
        return gameIntent;
    }

    @Test
    public void whenBothAreReadyTheLiveGameRunsAndGoesIntoTheHistory() throws Exception {
        RoomActivity activity = createRoomFromDrawer();
        // A time limit of 1 keeps the game short enough that it ends by itself within waitUntil.
        Intent gameIntent = startLiveGame(activity, 1);
        LiveGameActivity game = Robolectric.buildActivity(LiveGameActivity.class, gameIntent).setup().get();
        // The result code is awaited first, then the finish. Only after both are the result intent
        // and its gameResult extra read.
        waitUntil(() -> shadowOf(game).getResultCode() == 2002);
        waitUntil(game::isFinishing);

        Intent result = shadowOf(game).getResultIntent();
        assertEquals(2002, shadowOf(game).getResultCode());
        assertNotNull(result.getSerializableExtra("gameResult"));
        // Hands the game's result back to the room as the system would. The room's results list
        // must then hold exactly one row.
        shadowOf(activity).receiveResult(gameIntent, 2002, result);
        assertEquals(1, ((androidx.recyclerview.widget.RecyclerView) activity.findViewById(R.id.results_list_view)).getAdapter().getItemCount());
    }

    @Test
    public void theOpponentsStandingShowsInItsOwnRowDuringTheLiveGame() throws Exception {
        RoomActivity activity = createRoomFromDrawer();
        // A time limit of 60 keeps the game running while the opponent's move arrives.
        ActivityController<LiveGameActivity> game = Robolectric.buildActivity(LiveGameActivity.class, startLiveGame(activity, 60)).setup();
        long gameId = roomOnServer(activity.getRoomId()).game.id;
        // Takes any word the server holds for this game, so its score through WordScorer is known
        // in advance.
        String word = server.wordsOfGame(gameId).keySet().iterator().next();
        // The opponent's play has a single move: the word, its WordScorer score, and 0 as the last
        // argument.
        GamePlayDto play = new GamePlayDto(new UserDto(server.userIdOf(otherToken), "", UserTypeDto.HUMAN), new GamePlayMovesDto());
        play.moves.items.add(new GamePlayMovesDto.GamePlayMoveDto(word, WordScorer.getInstance().score(word), 0));
        // Submits the solution as the opponent. The live game must learn of it from the server and
        // show it in the second player row.
        server.call(otherToken, "PUT", "/rooms/" + activity.getRoomId() + "/games/" + gameId, new Gson().toJson(new GameSolutionDto(gameId, play)));
        TextView points = game.get().findViewById(R.id.player_info_2).findViewById(R.id.player_points);

        // The row starts at "0", so any other text means the opponent's update has arrived.
        waitUntil(() -> !points.getText().toString().equals("0"));
        game.pause();

        // The second row must show exactly the word's score and the opponent's default name.
        assertEquals(String.valueOf(WordScorer.getInstance().score(word)), points.getText().toString());
        assertTrue(showsText(game.get().findViewById(R.id.player_info_2), "Player" + server.userIdOf(otherToken)));
    }

    @Test
    public void ownerLocksTheRoomWithACodeAndResetsThePoints() throws Exception {
        RoomActivity activity = createRoomFromDrawer();
        long roomId = activity.getRoomId();

        // Selecting lock as owner sets a code on the room. Once the server holds one, it must be
        // five characters long.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.menu_lock));
        waitUntil(() -> roomOnServer(roomId).password != null);
        assertEquals(5, roomOnServer(roomId).password.length());

        // Reset asks for confirmation. settle lets the request finish before the owner's points
        // are read.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.menu_reset));
        confirm();
        settle();
        assertEquals(0, roomOnServer(roomId).members.get(0).points);
    }

    @Test
    public void ownerRemovesAMember() throws Exception {
        RoomActivity activity = createRoomFromDrawer();
        long roomId = activity.getRoomId();
        String other = joinAsAnotherPlayer(roomId, null);
        String otherName = "Player" + server.userIdOf(other);
        // The joiner may land in either of the two member slots, so both are checked and the slot
        // that shows the name is used.
        waitUntil(() -> showsText(activity.findViewById(R.id.player_1_info), otherName)
                || showsText(activity.findViewById(R.id.player_2_info), otherName));
        RoomMemberInfoView second = activity.findViewById(
                showsText(activity.findViewById(R.id.player_1_info), otherName) ? R.id.player_1_info : R.id.player_2_info);

        // A long press on the member's card asks whether to remove them, and confirm accepts.
        second.findViewById(R.id.container).performLongClick();
        confirm();
        waitUntil(() -> roomOnServer(roomId).members.size() == 1);

        assertEquals(1, roomOnServer(roomId).members.size());
    }

    @Test
    public void theRewardedVideoUnlocksFourSeats() throws Exception {
        RoomActivity activity = createRoomFromDrawer();
        long roomId = activity.getRoomId();
        // A newly created room has two seats on the server.
        assertEquals(2, roomOnServer(roomId).maxNumberOfPlayers);

        // Tapping the rewarded-video button is enough here for the server's seat limit to reach
        // four.
        activity.findViewById(R.id.playRewardedVideoButton).performClick();
        waitUntil(() -> roomOnServer(roomId).maxNumberOfPlayers == 4);

        assertEquals(4, roomOnServer(roomId).maxNumberOfPlayers);
    }

    @Test
    public void leavingClosesTheRoomForTheUser() throws Exception {
        RoomActivity activity = createRoomFromDrawer();
        long roomId = activity.getRoomId();

        // The toolbar's up item leaves the room. The screen finishes and the server no longer
        // reports a room id for the user.
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        waitUntil(() -> server.call(myToken, "GET", "/users/" + server.userIdOf(myToken) + "/roomid", "") == null);

        assertTrue(activity.isFinishing());
        assertNull(server.call(myToken, "GET", "/users/" + server.userIdOf(myToken) + "/roomid", ""));
    }

    @Test
    public void ownerChangesTheBoardSize() throws Exception {
        RoomActivity activity = createRoomFromDrawer();
        long roomId = activity.getRoomId();

        // Picking the third entry of the size list is expected to set board size 5 on the server.
        activity.findViewById(R.id.size_button).performClick();
        AlertDialog sizes = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(sizes.getListView()).performItemClick(2);
        waitUntil(() -> roomOnServer(roomId).size == 5);

        assertEquals(5, roomOnServer(roomId).size);
    }
}
