/*
 * Tests the profile screen, for the user's own profile and for other players, under Robolectric
 * against the AppTestSupport server. Profiles are opened through the drawer or through
 * UserProfileActivity.start, and every controller built is recorded for the @After hook. Tests act
 * through menu items and views, then check the server (friends, public name, reports received,
 * whether the account still exists) or the activity's result code and finishing state. myToken is
 * set by the open helpers and must only be read after one of them has run.
 */
package words2.gui.android.activity.userprofile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import words2.common.dto.FriendDto;
import words2.common.dto.GameResultDto;
import words2.common.dto.LanguageDto;
import words2.common.dto.UserDto;
import words2.gui.android.AppTestSupport;
import words2.gui.android.R;
import words2.gui.android.Words2Application;
import words2.gui.android.activity.mainmenu.MainMenuActivity;
import words2.gui.android.activity.room.RoomActivity;
import words2.gui.android.activity.startup.StartupActivity;

@RunWith(RobolectricTestRunner.class)
public class UserProfileTest extends AppTestSupport {
    private final List<ActivityController<UserProfileActivity>> profiles = new ArrayList<>();
    /**
     * Token of the viewing user, set by openOwnProfile or openProfileOf.
     */
    private String myToken;

    /**
     * Pausing a profile stops its room polling timer, which would otherwise outlive the test.
     */
    @After
    public void pauseProfiles() {
        for (ActivityController<UserProfileActivity> profile : profiles) {
            profile.pause();
        }
    }

    private UserProfileActivity open(Intent intent) throws InterruptedException {
        ActivityController<UserProfileActivity> profile = Robolectric.buildActivity(UserProfileActivity.class, intent).setup();
        profiles.add(profile);
        // settle after setup lets the profile's first server loads finish before a test reads its
        // views.
        settle();
        return profile.get();
    }

    /**
     * The user's own profile, opened from the main menu's drawer.
     */
    private UserProfileActivity openOwnProfile() throws InterruptedException {
        // Reads the token already stored, so a sign-in must come before this call.
        myToken = Words2Application.getPreferences().getServerAuthToken();
        MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        ((NavigationView) menu.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.menu_user_profile, 0);
        return open(shadowOf(menu).getNextStartedActivity());
    }

    /**
     * Another player's profile, as a leaderboard row opens it.
     */
    private UserProfileActivity openProfileOf(String token) throws InterruptedException {
        signInAsNewGuest();
        myToken = Words2Application.getPreferences().getServerAuthToken();
        MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        // A user built from the other player's server id and default name, "Player" followed by
        // the id.
        UserDto user = new UserDto(server.userIdOf(token), "Player" + server.userIdOf(token), words2.common.dto.UserTypeDto.HUMAN);
        // start only records the intent on the menu; the helper then builds the profile from that
        // intent.
        UserProfileActivity.start(menu, user, LanguageDto.en1, true, null);
        return open(shadowOf(menu).getNextStartedActivity());
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void ownProfileShowsTheScoreOfGamesPlayed() throws Exception {
        signInAsNewGuest();
        // Plays one game on the server with the user's language and board size before the profile
        // opens. The profile must then show that game's score and a game count of 1.
        GameResultDto played = server.playGame(Words2Application.getPreferences().getServerAuthToken(),
                Words2Application.getPreferences().getGameLanguage(), Words2Application.getPreferences().getGameFieldSize(), 2);
        MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        ((NavigationView) menu.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.menu_user_profile, 0);
        UserProfileActivity profile = open(shadowOf(menu).getNextStartedActivity());
        TextView score = profile.findViewById(R.id.scoreTextView);
        // The score text stays empty until the profile's statistics arrive.
        waitUntil(() -> score.getText().length() > 0);

        assertEquals(String.valueOf(played.gamePlay.score), score.getText().toString());
        assertEquals("1", ((TextView) profile.findViewById(R.id.numberOfGamesTextView)).getText().toString());
    }

    @Test
    public void anotherPlayerCanBeAddedAndRemovedAsFriend() throws Exception {
        String other = server.newGuestToken();
        UserProfileActivity profile = openProfileOf(other);

        // The friend item toggles: the first selection adds the player and the second removes
        // them, each checked through the server's friends list.
        profile.onOptionsItemSelected(new RoboMenuItem(R.id.menu_friend));
        settle();
        @SuppressWarnings("unchecked")
        List<FriendDto> friends = (List<FriendDto>) server.call(myToken, "GET", "/users/" + server.userIdOf(myToken) + "/friends?results=false&roomId=false", "");
        assertEquals(1, friends.size());

        profile.onOptionsItemSelected(new RoboMenuItem(R.id.menu_friend));
        settle();
        assertEquals(0, ((List<?>) server.call(myToken, "GET", "/users/" + server.userIdOf(myToken) + "/friends?results=false&roomId=false", "")).size());
    }

    @Test
    public void aPlayerInARoomCanBeJoined() throws Exception {
        String other = server.newGuestToken();
        // The other player is in a room before the profile opens, so the fab offering to join
        // becomes visible once the profile learns of it.
        server.call(other, "POST", "/rooms?language=en1&timeLimit=90&size=3", "");
        UserProfileActivity profile = openProfileOf(other);
        View join = profile.findViewById(R.id.create_room_fab);
        waitUntil(() -> join.getVisibility() == View.VISIBLE);

        join.performClick();
        // Tapping the fab joins the room and starts the room screen.
        Intent room = waitForStartedActivity(profile);

        assertEquals(RoomActivity.class.getName(), room.getComponent().getClassName());
    }

    @Test
    public void aPlayerWhoEntersARoomLaterCanBeJoinedFromTheCollapsedHeadersMenu() throws Exception {
        String other = server.newGuestToken();
        UserProfileActivity profile = openProfileOf(other);
        ((AppBarLayout) profile.findViewById(R.id.collapsing_toolbar_layout).getParent()).setExpanded(false, false);
        settle();
        MenuItem join = ((Toolbar) profile.findViewById(R.id.toolbar)).getMenu().findItem(R.id.menu_join_room);
        assertFalse(join.isVisible());

        server.call(other, "POST", "/rooms?language=en1&timeLimit=90&size=3", "");
        // The room exists only after the profile opened, so the item can appear only through the
        // profile checking again later.
        waitUntil(join::isVisible);

        assertTrue(join.isVisible());
        assertTrue(profile.findViewById(R.id.create_room_fab).getVisibility() != View.VISIBLE);
    }

    @Test
    public void abuseReportReachesTheServer() throws Exception {
        String other = server.newGuestToken();
        UserProfileActivity profile = openProfileOf(other);

        // The report reaches the server as a message beginning with "abuse " and the reported
        // player's id.
        profile.onOptionsItemSelected(new RoboMenuItem(R.id.report_abuse));
        waitUntil(() -> !server.received.isEmpty());

        assertTrue(server.received.get(0).startsWith("abuse " + server.userIdOf(other)));
    }

    @Test
    public void ownNameCanBeChanged() throws Exception {
        signInAsNewGuest();
        UserProfileActivity profile = openOwnProfile();

        profile.onOptionsItemSelected(new RoboMenuItem(R.id.edit_name));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editText)).setText("Wordsmith");
        // Confirming stores the name locally and on the server, and sets result code 1005.
        confirm();
        waitUntil(() -> "Wordsmith".equals(Words2Application.getPreferences().getUserName()));

        assertEquals("Wordsmith", ((UserDto) server.call(myToken, "GET", "/users/" + server.userIdOf(myToken) + "/public", "")).name);
        assertEquals(1005, shadowOf(profile).getResultCode());
    }

    @Test
    public void ownProfileCanBeShared() throws Exception {
        signInAsNewGuest();
        UserProfileActivity profile = openOwnProfile();

        profile.onOptionsItemSelected(new RoboMenuItem(R.id.menu_share));

        // Sharing starts a chooser that wraps a send intent. Its text must contain "/users/".
        Intent chooser = shadowOf(profile).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("/users/"));
    }

    @Test
    public void loggingOutReturnsToTheSignInScreen() throws Exception {
        signInAsNewGuest();
        UserProfileActivity profile = openOwnProfile();

        // Logout sets result code 1002 and finishes; returning to the sign-in screen is left to
        // the caller.
        profile.onOptionsItemSelected(new RoboMenuItem(R.id.logout));

        assertEquals(1002, shadowOf(profile).getResultCode());
        assertTrue(profile.isFinishing());
    }

    @Test
    public void aPlayerSignedInWithGoogleCanDeleteTheAccount() throws Exception {
        StartupActivity start = Robolectric.buildActivity(StartupActivity.class).setup().get();
        start.findViewById(R.id.google_sign_in_button).performClick();
        // Signs in through Google as the startup screen expects. It drains the looper, drops the
        // duplicate plain start so waitForStartedActivity returns the main menu, and answers the
        // for-result request with its own intent.
        ShadowLooper.idleMainLooper();
        ShadowActivity.IntentForResult signIn = shadowOf(start).getNextStartedActivityForResult();
        shadowOf(start).getNextStartedActivity();
        shadowOf(start).receiveResult(signIn.intent, Activity.RESULT_OK, signIn.intent);
        waitForStartedActivity(start);
        UserProfileActivity profile = openOwnProfile();
        long me = server.userIdOf(myToken);

        // The delete item comes from the toolbar's inflated menu rather than a RoboMenuItem.
        profile.onOptionsItemSelected(((Toolbar) profile.findViewById(R.id.toolbar)).getMenu().findItem(R.id.delete_account));
        confirm();
        waitUntil(profile::isFinishing);

        assertEquals(1004, shadowOf(profile).getResultCode());
        // After deletion, a lookup of the public profile makes the server call throw
        // RuntimeException.
        assertThrows(RuntimeException.class, () -> server.call(server.newGuestToken(), "GET", "/users/" + me + "/public", ""));
    }
}
