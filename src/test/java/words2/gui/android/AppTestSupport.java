package words2.gui.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceManager;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import words2.gui.android.activity.game.InstantGameActivity;
import words2.gui.android.activity.mainmenu.MainMenuActivity;
import words2.server.StandInGameServer;

/**
 * Starts the stand-in game server for each test, points the app's server address setting at it,
 * and lets the network and the main looper run while a test waits, the looper clock keeping pace
 * with the real one.
 */
public abstract class AppTestSupport {
    protected StandInGameServer server;

    @Before
    public void startServer() throws Exception {
        server = new StandInGameServer();
        setServerAddress(server.getBaseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected static void setServerAddress(String address) {
        Application app = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString(app.getString(R.string.server_address_key), address).commit();
    }

    /**
     * Stores a login of a new guest of the server, as a sign-in would; returns its user id.
     */
    protected long signInAsNewGuest() {
        String token = server.newGuestToken();
        long userId = server.userIdOf(token);
        Words2Application.getPreferences().setServerAuthToken(token);
        Words2Application.getPreferences().setUserId(userId);
        Words2Application.getPreferences().setUserName("Player" + userId);
        return userId;
    }

    protected static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        ShadowLooper.idleMainLooper();
    }

    /**
     * Lets the network and the main looper run for half a second.
     */
    protected static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Lets the network and the main looper run until the activity starts another one.
     */
    protected static Intent waitForStartedActivity(Activity activity) throws InterruptedException {
        Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    /**
     * The game the main menu's play button starts, opened as the app opens it, with the players'
     * intro skipped.
     */
    protected static ActivityController<InstantGameActivity> startGameFromMainMenu() throws InterruptedException {
        MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        menu.findViewById(R.id.fab).performClick();
        waitUntil(() -> shadowOf(menu).peekNextStartedActivity() != null);
        Intent intent = shadowOf(menu).getNextStartedActivity();
        ActivityController<InstantGameActivity> game = Robolectric.buildActivity(InstantGameActivity.class, intent).setup();
        game.get().findViewById(R.id.fab).performClick();
        return game;
    }

    /**
     * Gives the game up as the player would; returns the start of the game-over screen.
     */
    protected static Intent giveUp(InstantGameActivity game) throws InterruptedException {
        game.onOptionsItemSelected(new RoboMenuItem(R.id.give_up));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return waitForStartedActivity(game);
    }

    protected static boolean showsText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
