package words2.gui.android.activity.mainmenu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import app.api.ApiException;
import app.api.NetworkErrorHandler;
import app.ui.RoomCodeGenerator;
import base.BaseActivity;
import extras.IntentExtras;
import words2.common.dto.GameDto;
import words2.gui.android.R;
import words2.gui.android.Words2Application;
import words2.gui.android.activity.game.InstantGameActivity;
import words2.gui.android.activity.startup.StartupActivity;
import words2.gui.android.activity.userprofile.UserProfileActivity;
import words2.gui.android.view.DrawerMenuController;

/**
 * The screen after sign-in: the drawer with the game settings, and the button that starts a
 * game. A room or user link the app was opened with is followed once.
 */
public class MainMenuActivity extends BaseActivity {
    private DrawerMenuController drawerMenuController;
    private ExtendedFloatingActionButton fab;
    private boolean fabDisabled;
    private boolean targetHandled;

    public static void launch(Activity activity, ChallengeTarget.TargetType type, Long targetId, String targetName) {
        Intent intent = new Intent(activity, MainMenuActivity.class);
        intent.putExtra(IntentExtras.keyFor(MainMenuActivity.class), new ChallengeTarget(type, targetId, targetName));
        activity.startActivity(intent);
    }

    public boolean isFabDisabled() {
        return fabDisabled;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_menu);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_menu);
        drawerMenuController = new DrawerMenuController(this, true, this::onSettingsChanged, this::onSettingsChanged);
        fab = findViewById(R.id.fab);
        fab.setOnClickListener(v -> startGame());
        targetHandled = savedInstanceState != null && savedInstanceState.getBoolean("targetHandled");
    }

    @Override
    protected void onSaveInstanceState(Bundle state) {
        super.onSaveInstanceState(state);
        state.putBoolean("targetHandled", targetHandled);
    }

    @Override
    protected void onResumeAuthenticated() {
        drawerMenuController.refreshUserInfo();
        if (!targetHandled) {
            targetHandled = true;
            followTarget((ChallengeTarget) getIntent().getSerializableExtra(IntentExtras.keyFor(MainMenuActivity.class)));
        }
    }

    private void followTarget(ChallengeTarget target) {
        if (target == null || target.targetId == null) {
            return;
        }
        if (target.type == ChallengeTarget.TargetType.ROOM) {
            RoomCodeGenerator.joinRoom(this, target.targetId, target.targetName, true, false);
        } else if (target.type == ChallengeTarget.TargetType.USER) {
            Words2Application.getSession().getUserPublicData(target.targetId, new NetworkErrorHandler<>(this,
                    user -> UserProfileActivity.start(this, user, Words2Application.getPreferences().getGameLanguage(), true, null)));
        }
    }

    private void onSettingsChanged() {
        drawerMenuController.refreshUserInfo();
    }

    /**
     * Asks the server for a game in the chosen language, size and time limit, then plays it.
     */
    private void startGame() {
        setFabDisabled(true);
        Words2Application.getSession().createGame(Words2Application.getPreferences().getGameLanguage(),
                Words2Application.getPreferences().getTimeLimitSeconds(),
                Words2Application.getPreferences().getGameFieldSize(),
                Words2Application.getPreferences().isGamePlayerIntroEnabled(),
                new NetworkErrorHandler<GameDto>(this, this::onGameCreated) {
                    @Override
                    public void onError(ApiException exception) {
                        setFabDisabled(false);
                        super.onError(exception);
                    }
                });
    }

    private void onGameCreated(GameDto game) {
        setFabDisabled(false);
        InstantGameActivity.start(this, game);
    }

    private void setFabDisabled(boolean disabled) {
        fabDisabled = disabled;
        fab.setEnabled(!disabled);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            drawerMenuController.openDrawer();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if (!drawerMenuController.handleBackPressed()) {
            super.onBackPressed();
        }
    }

    /**
     * A profile that logged out or deleted its own account leads back to the sign-in screen; a
     * changed name or account shows in the drawer.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1002 || resultCode == 1004) {
            finish();
            StartupActivity.start(this, true);
        } else if (resultCode == 1005) {
            drawerMenuController.refreshUserInfo();
        } else if (resultCode == 4002) {
            RoomCodeGenerator.createRoom(this, null);
        }
    }
}
