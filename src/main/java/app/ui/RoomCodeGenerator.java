/*
 * Static helpers for creating, sharing and joining game rooms. createRoom and joinRoom call the
 * session with a NetworkErrorHandler that opens RoomActivity on success. parseRoomLink and
 * buildRoomUrl read and write the same link format: a path rooms/<id>, with the password in the p
 * query parameter. randomPassword makes digit codes, and showPasswordDialog asks for a password
 * when the server requires one.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.android.material.snackbar.Snackbar;

import util.Pair;
import app.util.RandomProvider;

import java.util.List;

import app.api.ApiException;
import app.api.NetworkErrorHandler;
import rooms.RoomArgs;
import words2.common.dto.ExceptionTypeDto;
import words2.common.dto.LanguageDto;
import words2.common.dto.RoomDto;
import words2.gui.android.R;
import words2.gui.android.Words2Application;
import words2.gui.android.activity.room.RoomActivity;

public class RoomCodeGenerator {
    /**
     * Room settings come from preferences. On an error, onRoomNotCreated runs first if it was
     * given, followed by the base handler's usual error handling.
     */
    public static void createRoom(Activity activity, Runnable onRoomNotCreated) {
        // get room params
        LanguageDto language = Words2Application.getPreferences().getGameLanguage();
        int timeLimit = Words2Application.getPreferences().getTimeLimitSeconds();
        int size = Words2Application.getPreferences().getGameFieldSize();
        String password = Words2Application.getPreferences().getRoomLockCode();

        // request room creation for real
        Words2Application.getSession().createRoom(language, timeLimit, size, password,
                new NetworkErrorHandler<RoomDto>(activity, room -> openRoom(activity, room)){
                    @Override
                    public void onError(ApiException exception) {
                        if(onRoomNotCreated != null) {
                            onRoomNotCreated.run();
                        }
                        super.onError(exception);
                    }
                });
    }

    public static String randomPassword() {
        StringBuilder output = new StringBuilder();

        // Builds five digits from 0 to 9 as text, so leading zeros survive (for example 04712).
        for(int i=0; i < 5; ++i) {
            output.append(RandomProvider.getRandom().nextInt(10));
        }

        return output.toString();
    }

    /**
     * A link with path rooms/42 and ?p=04712 gives (42, "04712"). Extra path segments are ignored,
     * and a missing p gives a null password. A non-numeric id, a first segment other than rooms,
     * or a null intent gives (null, null).
     */
    public static Pair<Long, String> parseRoomLink(Intent intent) {
        Long roomId = null;
        String roomPassword = null;

        // extract intent and uri if possible
        Uri data;
        if (intent != null && (data = intent.getData()) != null) {
            List<String> segments = data.getPathSegments();
            if (segments != null && segments.size() >= 2) {
                if (segments.get(0).equals("rooms")) {
                    try {
                        roomId = Long.valueOf(segments.get(1));
                    } catch (NumberFormatException e) {
                        roomId = null;
                    }
                }
                // The password is read whenever there are at least two segments, but it is dropped
                // below unless the id parsed.
                roomPassword = data.getQueryParameter("p");
            }
        }

        // return room info if available
        if (roomId != null) {
            return Pair.of(roomId, roomPassword);
        }

        return new Pair<>(null, null);
    }

    /**
     * The text is the join message, a blank line, and then the room URL. The URL is built from the
     * roomId argument.
     */
    public static Intent buildShareIntent(Long roomId, RoomDto room, Context appContext) {
        String joinCode = appContext.getString(R.string.join_room_message);

        // share with others
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, appContext.getString(R.string.join_room_message_subject));
        sendIntent.putExtra(Intent.EXTRA_TEXT, joinCode + "\n\n" + buildRoomUrl(roomId, room));
        sendIntent.setType("text/plain");
        return sendIntent;
    }

    /**
     * For room 42 with password 04712, the URL ends in /rooms/42?p=04712. A null room or a null
     * password leaves the query out.
     */
    public static String buildRoomUrl(Long roomId, RoomDto room) {
        String roomUrl = "https://rooms.example/rooms/" + roomId;

        // add password if available
        if (room != null && room.password != null) {
            roomUrl += "?p=" + room.password;
        }
        return roomUrl;
    }

    /**
     * On success, RoomActivity opens, and the current activity finishes only when fromInvitation
     * is set. finishActivity only decides whether a server error shows the room-not-found
     * snackbar.
     */
    public static void joinRoom(Activity activity, long roomId, String password, boolean finishActivity, boolean fromInvitation) {
        Words2Application.getSession().joinRoom(
                roomId,
                Words2Application.getPreferences().getUserId(),
                password,
                new NetworkErrorHandler<RoomDto>(activity, room -> openRoomAndFinish(activity, fromInvitation, room)) {

                    @Override
                    protected void onServerError(ApiException exception) {
                        // show "room not found"
                        if (finishActivity) {
                            Words2Application.getService().showSnackbar(getSnackbarView(), R.string.room_not_found, Snackbar.LENGTH_SHORT);
                        }
                    }

                    @Override
                    protected boolean handleCustomError(ApiException exception) {
                        // A required password opens the password dialog, flagged as wrong when a
                        // password was already sent. A full room gets a long snackbar with an
                        // action. Both cases return true; other types go to the base handler.
                        if (exception.getType() == ExceptionTypeDto.PASSWORD_REQUIRED) {
                            showPasswordDialog(activity, roomId, finishActivity, fromInvitation, password != null);
                            return true;
                        } else if (exception.getType() == ExceptionTypeDto.ROOM_FULL) {
                            showErrorWithAction(R.string.room_full, exception, Snackbar.LENGTH_LONG);
                            return true;
                        }

                        return super.handleCustomError(exception);
                    }
                });

    }

    private static void openRoom(Activity activity, RoomDto room) {
        RoomActivity.launch(activity, new RoomArgs(room));
    }

    private static void openRoomAndFinish(Activity activity, boolean fromInvitation, RoomDto room) {
        RoomActivity.launch(activity, new RoomArgs(room));
        if (fromInvitation) {
            activity.finish();
        }
    }

    /**
     * Passed as onOk because PasswordInputDialog never runs it.
     */
    private static void noOp() {
    }

    private static void showPasswordDialog(Activity activity, long roomId, boolean finishActivity, boolean fromInvitation, boolean showWrongPasswordError) {
        new PasswordInputDialog(activity, roomId, finishActivity, fromInvitation, showWrongPasswordError)
                .show(RoomCodeGenerator::noOp);
    }
}
