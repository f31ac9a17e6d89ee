/*
 * Drives the side navigation drawer: fills its header with the stored user's name, id and email,
 * checks and enables menu items from stored preferences and login state, and acts on item taps.
 * Board size and language choices are written to the shared preferences and then reported through
 * the two runnables given at construction. Several actions close the drawer after a 300 ms handler
 * delay rather than at once.
 */
package words2.gui.android.view;

import android.app.Activity;
import android.os.Handler;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import a7.FeedbackMailer;
import app.callback.LanguageCallback;
import app.ui.IdParser;
import app.ui.LanguageDialog;
import app.ui.Languages;
import app.ui.RoomCodeGenerator;

import words2.common.dto.LanguageDto;
import words2.common.dto.UserDto;
import words2.common.dto.UserTypeDto;
import words2.gui.android.R;
import words2.gui.android.Words2Application;
import words2.gui.android.activity.settings.SettingsActivity;
import words2.gui.android.activity.userprofile.UserProfileActivity;
import words2.gui.android.util.Preferences;
import words2.gui.android.util.ToolbarGeneratedBackgroundView;

public class DrawerMenuController implements NavigationView.OnNavigationItemSelectedListener {

    private final DrawerLayout drawerLayout;
    private final NavigationView navigationView;
    private final Activity activity;
    private final boolean loggedIn;

    private final TextView userNameView;
    private final TextView userIdView;
    private final TextView userEmailView;

    private final Runnable onLanguageChanged;
    private final Runnable onBoardSizeChanged;

    public DrawerMenuController(Activity activity) {
        this(activity, false, null, null);
    }

    /**
     * Must run after the activity has set a content view containing drawer_layout and nav_view,
     * since both are looked up here and the header views are read from header 0.
     */
    public DrawerMenuController(Activity activity, boolean loggedIn, Runnable onLanguageChanged, Runnable onBoardSizeChanged) {
        this.activity = activity;
        this.loggedIn = loggedIn;
        this.onLanguageChanged = onLanguageChanged;
        this.onBoardSizeChanged = onBoardSizeChanged;

        drawerLayout = activity.findViewById(R.id.drawer_layout);
        navigationView = activity.findViewById(R.id.nav_view);

        View headerView = navigationView.getHeaderView(0);
        userNameView = headerView.findViewById(R.id.user_name_text_view);
        userIdView = headerView.findViewById(R.id.user_id_text_view);
        userEmailView = headerView.findViewById(R.id.user_email_address_text_view);
        ToolbarGeneratedBackgroundView backgroundView = headerView.findViewById(R.id.background_view);
        backgroundView.setup(new GradientBackground(), 0.0f, null, null);

        refreshMenu();
        navigationView.setNavigationItemSelectedListener(this);
    }

    private void refreshMenu() {
        int fieldSize = Words2Application.getPreferences().getGameFieldSize();
        // Exactly one size item is checked when the stored size is 3, 4 or 5; any other value
        // leaves all three unchecked.
        navigationView.getMenu().findItem(R.id.menu_3x3).setChecked(fieldSize == 3);
        navigationView.getMenu().findItem(R.id.menu_4x4).setChecked(fieldSize == 4);
        navigationView.getMenu().findItem(R.id.menu_5x5).setChecked(fieldSize == 5);
        updateLanguageTitle();

        // Without a login, profile, room creation, language and all three size items are disabled;
        // settings and feedback keep whatever state the menu defines.
        navigationView.getMenu().findItem(R.id.menu_user_profile).setEnabled(loggedIn);
        navigationView.getMenu().findItem(R.id.menu_create_room).setEnabled(loggedIn);
        navigationView.getMenu().findItem(R.id.menu_language).setEnabled(loggedIn);
        navigationView.getMenu().findItem(R.id.menu_3x3).setEnabled(loggedIn);
        navigationView.getMenu().findItem(R.id.menu_4x4).setEnabled(loggedIn);
        navigationView.getMenu().findItem(R.id.menu_5x5).setEnabled(loggedIn);

    }

    private void scheduleCloseDrawer() {
        // A new Handler binds to the calling thread's looper, so this must be called on a thread
        // that has one, normally the main thread.
        new Handler().postDelayed(this::closeDrawer, 300);
    }

    /**
     * The dialog opens with the currently stored game language and passes the chosen one to the
     * callback; being static, it needs no controller instance.
     */
    public static void showLanguageDialog(final Activity context, final LanguageCallback<LanguageDto> callback) {
        new LanguageDialog(context, Words2Application.getPreferences().getGameLanguage(), callback).show();
    }

    private void onLanguagePicked(final boolean closeAfter, LanguageDto language) {
        applyLanguage(language, closeAfter);
    }

    /**
     * The preference is stored before the title refresh and the callback, so both read the new
     * language.
     */
    private void applyLanguage(LanguageDto language, boolean closeAfter) {
        Words2Application.getPreferences().setGameLanguage(language);
        updateLanguageTitle();
        onLanguageChanged.run();
        if (closeAfter) {
            scheduleCloseDrawer();
        }
    }

    private void sendFeedback() {
        FeedbackMailer.send(activity, activity.getString(R.string.feedback), "info@mail.example", activity.getString(R.string.feedback), null, "Mail app was not found.");
    }

    private void openSettings() {
        SettingsActivity.launch(activity);
    }

    private void openUserProfile() {
        Preferences preferences = Words2Application.getPreferences();
        // The profile is built from the stored id and name, typed as a human user, along with the
        // stored game language.
        UserProfileActivity.start(activity,
                new UserDto(preferences.getUserId(), preferences.getUserName(), UserTypeDto.HUMAN),
                preferences.getGameLanguage(),
                true, 0);
    }

    private void updateLanguageTitle() {
        // The title comes from the string resource that Languages maps the stored language to.
        navigationView.getMenu().findItem(R.id.menu_language).setTitle(activity.getString(Languages.getMenuItemId(Words2Application.getPreferences().getGameLanguage())));
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Returning true marks the tapped item as selected in the navigation view, which only the
        // board size items do; false leaves the checked state as it was.
        final int id = item.getItemId();
        if (id == R.id.menu_settings) {
            openSettings();
        } else if (id == R.id.menu_user_profile) {
            openUserProfile();
        } else if (id == R.id.menu_language) {
            pickLanguage(true);
            // Language returns before the immediate close below, so the drawer stays open behind
            // the dialog and closes only after a language is picked.
            return false;
        } else if (id == R.id.menu_feedback) {
            sendFeedback();
        } else if (id == R.id.menu_create_room) {
            RoomCodeGenerator.createRoom(activity, null);
            // Room creation schedules a delayed close and then also falls through to the immediate
            // close.
            scheduleCloseDrawer();
        } else if (id == R.id.menu_3x3) {
            // Each size item stores the new size, notifies the owner, and leaves the drawer open
            // for 300 ms before closing it.
            Words2Application.getPreferences().setGameFieldSize(3);
            onBoardSizeChanged.run();
            scheduleCloseDrawer();
            return true;
        } else if (id == R.id.menu_4x4) {
            Words2Application.getPreferences().setGameFieldSize(4);
            onBoardSizeChanged.run();
            scheduleCloseDrawer();
            return true;
        } else if (id == R.id.menu_5x5) {
            Words2Application.getPreferences().setGameFieldSize(5);
            onBoardSizeChanged.run();
            scheduleCloseDrawer();
            return true;
        }
        // Settings, profile and feedback reach this line and close the drawer at once.
        closeDrawer();
        return false;
    }

    public void closeDrawer() {
        drawerLayout.closeDrawer(Gravity.START);
    }

    public boolean handleBackPressed() {
        // Returns true when the back press was used to close an open drawer, so the caller should
        // not handle it further.
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            closeDrawer();
            return true;
        }
        return false;
    }

    public void openDrawer() {
        // A drawer locked closed through setDrawerEnabled(false) is not opened.
        if (drawerLayout.getDrawerLockMode(Gravity.START) != DrawerLayout.LOCK_MODE_LOCKED_CLOSED) {
            drawerLayout.openDrawer(Gravity.START);
        }
    }

    public void setDrawerEnabled(boolean enabled) {
        drawerLayout.setDrawerLockMode(!enabled ? DrawerLayout.LOCK_MODE_LOCKED_CLOSED : DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    public void setOnDrawerStateChanged(Runnable onStateChanged) {
        // Each call adds another listener without removing earlier ones, so repeated calls run
        // several callbacks per state change.
        drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerStateChanged(int newState) {
                onStateChanged.run();
            }
        });
    }

    public void pickLanguage(boolean closeAfter) {
        showLanguageDialog(activity, language -> onLanguagePicked(closeAfter, language));
    }

    /**
     * Reads everything from preferences each time, so it can be called again after the stored user
     * changes; the id is shown with dashes inserted by IdParser.
     */
    public void refreshUserInfo() {
        userNameView.setText(Words2Application.getPreferences().getUserName());
        userIdView.setText(IdParser.formatIdWithDashes(Words2Application.getPreferences().getUserId()));
        // A missing email shows the guest account label instead of an address.
        if (Words2Application.getPreferences().isUserEmailMissing()) {
            userEmailView.setText(R.string.guest_account);
        } else {
            userEmailView.setText(Words2Application.getPreferences().getUserEmailAddress());
        }
    }

}
