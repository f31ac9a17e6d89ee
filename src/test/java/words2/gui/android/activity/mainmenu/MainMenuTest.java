package words2.gui.android.activity.mainmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import extras.IntentExtras;
import profile.UserProfileParams;
import words2.gui.android.AppTestSupport;
import words2.gui.android.R;
import words2.gui.android.Words2Application;
import words2.gui.android.activity.game.InstantGameActivity;
import words2.gui.android.activity.userprofile.UserProfileActivity;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest extends AppTestSupport {

    private static RecyclerView listOfPage(MainMenuActivity activity, int page) {
        ViewPager pager = activity.findViewById(R.id.pager);
        // Switches the page without animation, then reads the list from the fragment that the
        // pager adapter's getItem returns for that page.
        pager.setCurrentItem(page, false);
        return (RecyclerView) ((MainMenuPagerAdapter) pager.getAdapter()).getItem(page).getView().findViewById(R.id.recycler_view);
    }

    @Test
    public void todaysLeaderboardShowsThePlayersOfTheLanguageAndSize() throws Exception {
        String rival = server.newGuestToken();
        server.playGame(rival, Words2Application.getPreferences().getGameLanguage(), Words2Application.getPreferences().getGameFieldSize(), 3);
        signInAsNewGuest();
        MainMenuActivity activity = Robolectric.buildActivity(MainMenuActivity.class).setup().get();

        RecyclerView list = listOfPage(activity, 1);
        waitUntil(() -> list.getAdapter() instanceof LeaderboardAdapter);

        // Only the rival has played, so the leaderboard has one row, found by the name Player plus
        // the rival's user id.
        assertEquals(1, list.getAdapter().getItemCount());
        // The list is laid out so its rows exist as child views for showsText.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        assertTrue(showsText(list, "Player" + server.userIdOf(rival)));
    }

    /**
     * A friend of the user who plays the grid that the user played last, finding that many words.
     */
    private String friendWhoPlays(long me, int wordsFound) {
        String friend = server.newGuestToken();
        // The friendship is registered on the server under the user's id before the friend plays,
        // so the friend shows up in the user's ranking.
        server.addFriend(me, server.userIdOf(friend));
        server.playGame(friend, Words2Application.getPreferences().getGameLanguage(), Words2Application.getPreferences().getGameFieldSize(), wordsFound);
        return "Player" + server.userIdOf(friend);
    }

    @Test
    public void friendsPageRanksTheUserAmongFriends() throws Exception {
        long me = signInAsNewGuest();
        // The user finds 1 word, which places them between a friend with 3 and a friend with 0.
        server.playGame(Words2Application.getPreferences().getServerAuthToken(), Words2Application.getPreferences().getGameLanguage(), Words2Application.getPreferences().getGameFieldSize(), 1);
        String winner = friendWhoPlays(me, 3);
        String loser = friendWhoPlays(me, 0);
        MainMenuActivity activity = Robolectric.buildActivity(MainMenuActivity.class).setup().get();

        RecyclerView list = listOfPage(activity, 0);
        waitUntil(() -> list.getAdapter() instanceof FriendRankingAdapter);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);

        // Three rows in order of words found: winner, user, loser.
        assertEquals(3, list.getAdapter().getItemCount());
        assertTrue(showsText(list.getChildAt(0), winner));
        assertTrue(showsText(list.getChildAt(1), "Player" + me));
        assertTrue(showsText(list.getChildAt(2), loser));
    }

    @Test
    public void theUsersRowStaysInSightBelowOrAboveTheList() throws Exception {
        long me = signInAsNewGuest();
        server.playGame(Words2Application.getPreferences().getServerAuthToken(), Words2Application.getPreferences().getGameLanguage(), Words2Application.getPreferences().getGameFieldSize(), 1);
        // Sixteen friends: eight who beat the user and eight below, so the user sits at position 8
        // of 17 rows.
        for (int i = 0; i < 8; i++) {
            friendWhoPlays(me, 3);
            friendWhoPlays(me, 0);
        }
        MainMenuActivity activity = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        RecyclerView list = listOfPage(activity, 0);
        waitUntil(() -> list.getAdapter() instanceof FriendRankingAdapter);
        // The last two children of the list's parent are the pinned copies of the user's row: the
        // second-last sits on top, the last at the bottom. The test depends on this child order.
        ViewGroup frame = (ViewGroup) list.getParent();
        View top = frame.getChildAt(frame.getChildCount() - 2);
        View bottom = frame.getChildAt(frame.getChildCount() - 1);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        // At first the user's row is below the visible part, so only the bottom copy shows it.
        assertTrue(bottom.isShown() && showsText(bottom, "Player" + me));
        assertFalse(top.isShown());

        // Scrolling to row 16, the last one, moves the user's row above the view, so the top copy
        // takes over and the bottom one no longer shows the user.
        list.scrollToPosition(16);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        assertTrue(top.isShown() && showsText(top, "Player" + me));
        assertFalse(showsText(bottom, "Player" + me));
    }

    @Test
    public void playButtonCreatesAGameAndStartsIt() throws Exception {
        signInAsNewGuest();
        MainMenuActivity activity = Robolectric.buildActivity(MainMenuActivity.class).setup().get();

        activity.findViewById(R.id.fab).performClick();
        // peek leaves the intent in the queue, so getNextStartedActivity can still take it below.
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(InstantGameActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void aUserLinkOpensThatPlayersProfile() throws Exception {
        long other = server.userIdOf(server.newGuestToken());
        signInAsNewGuest();
        // The menu gets a USER challenge target with the other player's id. The profile it starts
        // must carry that same id.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainMenuActivity.class)
                .putExtra(IntentExtras.keyFor(MainMenuActivity.class), new ChallengeTarget(ChallengeTarget.TargetType.USER, other, null));
        MainMenuActivity activity = Robolectric.buildActivity(MainMenuActivity.class, intent).setup().get();

        Intent started = waitForStartedActivity(activity);

        assertEquals(UserProfileActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(other, ((UserProfileParams) started.getSerializableExtra(IntentExtras.keyFor(UserProfileActivity.class))).user.id);
    }
}
