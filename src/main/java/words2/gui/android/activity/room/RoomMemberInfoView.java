/*
 * Renders one seat of a room's member list and handles taps on it. bind stores the owning
 * RoomActivity, the membership (null for an empty seat), the seat position, a palette colour index
 * and the reserved and open flags. It then calls updateViews, which restyles the child views that
 * onFinishInflate located after inflating view_room_member into this layout. A click on a filled
 * seat opens that user's profile, and a long click by the room owner on another member asks for
 * confirmation before a remove request is sent through the session. onFinishInflate must run
 * before bind, because updateViews uses the child views it sets.
 */
package words2.gui.android.activity.room;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.api.NetworkErrorHandler;

import app.ui.DialogBuilder;
import app.ui.GameUiHelper;

import words2.common.dto.RoomDto;
import words2.common.dto.RoomMembershipDto;
import words2.common.dto.RoomMembershipStateDto;
import words2.gui.android.R;
import words2.gui.android.Words2Application;
import words2.gui.android.activity.userprofile.UserProfileActivity;

public class RoomMemberInfoView extends RelativeLayout implements View.OnLongClickListener, View.OnClickListener {
	/**
	 * Index passed to GameUiHelper.palette1Color to colour the position, name and points, and also
	 * handed on to the profile screen.
	 */
	private int colorIndex;
	private RoomActivity activity;
	private RelativeLayout containerLayout;
	private TextView positionView;
	private ImageView iconView;
	private TextView nameView, stateView, pointsView;
	/**
	 * A seat with no membership shows only the outline icon when reserved and open are both true;
	 * any other combination shows the empty-slot label.
	 */
	private boolean open;
	private boolean reserved;
	private int position;
	/**
	 * Null means the seat is empty; the styling branch, click and long click all check this.
	 */
	private RoomMembershipDto membership;

	public RoomMemberInfoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * IN_ROOM maps to the empty-string resource, so plain presence shows no label; any state not
	 * listed falls to not_applicable. A null state would throw in the switch.
	 */
	public static int stateTextRes(RoomMembershipStateDto state) {
		switch (state) {
			case IN_ROOM:
				return R.string.empty_string;
			case READY:
				return R.string.room_state_ready;
			case IN_GAME:
				return R.string.room_state_ingame;
			default:
				return R.string.not_applicable;
		}
	}

	private void removeMember() {
		// Reads the room id from the activity and the user id from the bound membership, so bind
		// must already have run with a non-null membership. The success callback onRoomUpdated
		// does nothing.
		Words2Application.getSession().leaveRoom(activity.getRoomId(), membership.user.id,
				new NetworkErrorHandler<>(activity, RoomMemberInfoView::onRoomUpdated));
	}

	private static void onRoomUpdated(RoomDto room) {
	}

	private static void onRemoveCancelled(DialogInterface dialog, int tag) {
	}

	private void onRemoveConfirmed(DialogInterface dialog, int tag) {
		removeMember();
	}

	/**
	 * A filled seat gets the ripple background and becomes clickable, while an empty seat loses
	 * both, so taps on empty seats never reach the listeners.
	 */
	private void updateViews() {
		if (membership != null) {
			containerLayout.setBackgroundResource(R.drawable.rounded_ripple_room);
			containerLayout.setClickable(true);
			int color = GameUiHelper.palette1Color(colorIndex);
			positionView.setTextColor(color);
			// For example, position 3 is shown as "3.".
			positionView.setText(position + ".");
			nameView.setTextColor(color);
			nameView.setTypeface(null, Typeface.BOLD);
			// The size is taken as a pixel value already converted from the dimension resource.
			nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.room_member_text_size));
			nameView.setText(membership.user.name);
			nameView.setGravity(Gravity.CENTER_VERTICAL);
			RoomMembershipStateDto state = membership.state;
			// Ready and in-game members get one colour in bold; every other state gets a second
			// colour at normal weight.
			if (state == RoomMembershipStateDto.READY || state == RoomMembershipStateDto.IN_GAME) {
				stateView.setTextColor(0xFFBDBDBD);
				stateView.setTypeface(null, Typeface.BOLD);
			} else {
				stateView.setTextColor(0xFF757575);
				stateView.setTypeface(null, Typeface.NORMAL);
			}
			stateView.setText(getResources().getString(stateTextRes(membership.state)).toUpperCase());
			pointsView.setTextColor(color);
			pointsView.setText(String.valueOf(membership.points));
			iconView.setImageTintList(GameUiHelper.getColorStateList(0xFF757575));
			// The owner's seat shows the home icon, and every other member shows the person icon.
			iconView.setImageDrawable(ContextCompat.getDrawable(getContext(), membership.isOwner ? R.drawable.ic_home : R.drawable.ic_person));

		} else {
			containerLayout.setBackground(null);
			containerLayout.setClickable(false);
			// reserved open slot: only the outline icon is shown
			if (reserved && open) {
				positionView.setText("");
				nameView.setText("");
				stateView.setText("");
				pointsView.setText("");
				iconView.setImageTintList(GameUiHelper.getColorStateList(0xFF212121));
				iconView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_person_outline));
			} else {
				positionView.setText("");
				nameView.setText(getResources().getString(R.string.empty_slot).toUpperCase());
				nameView.setTypeface(null, Typeface.BOLD);
				// The empty-slot label is drawn at three quarters of the member text size; for
				// example, a 40 px dimension gives 30 px.
				nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.room_member_text_size) * 0.75f);
				nameView.setTextColor(0xFF212121);
				nameView.setGravity(Gravity.CENTER_VERTICAL);
				stateView.setText("");
				pointsView.setText("");
				iconView.setImageTintList(GameUiHelper.getColorStateList(0xFF212121));
				iconView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_person_outline));
			}
		}
	}

	@Override
	public void onClick(View view) {
		if (membership == null)
			return;

		UserProfileActivity.start(activity, membership.user, activity.getLanguage(), false, colorIndex);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		LayoutInflater.from(getContext()).inflate(R.layout.view_room_member, this);
		containerLayout = this.findViewById(R.id.container);
		positionView = this.findViewById(R.id.player_position);
		iconView = this.findViewById(R.id.player_icon);
		nameView = this.findViewById(R.id.player_name);
		stateView = this.findViewById(R.id.player_state);
		pointsView = this.findViewById(R.id.player_points);
		containerLayout.setOnLongClickListener(this);
		containerLayout.setOnClickListener(this);
	}

	@Override
	public boolean onLongClick(View view) {
		if (membership == null)
			return false;

		// Only the room owner may remove members, and never themselves, because the member's id is
		// compared with the stored user id. Returning true marks the long press as handled, so no
		// click follows it.
		if (activity.isOwner() && membership.user.id != Words2Application.getPreferences().getUserId()) {
			new DialogBuilder(activity)
					.setTitle(R.string.remove_user_title)
					.setMessage(activity.getString(R.string.remove_user_message, membership.user.name))
					.setNegativeButton(R.string.no, RoomMemberInfoView::onRemoveCancelled)
					.setPositiveButton(R.string.yes, this::onRemoveConfirmed)
					.show();
			return true;
		}
		return false;
	}

	/**
	 * Stores all display inputs and repaints at once; calling it again with new data is how the
	 * seat is refreshed.
	 */
	public void bind(RoomActivity activity, RoomMembershipDto membership, int position, int colorIndex, boolean reserved, boolean open) {
		this.activity = activity;
		this.membership = membership;
		this.position = position;
		this.colorIndex = colorIndex;
		this.reserved = reserved;
		this.open = open;
		updateViews();
	}
}
