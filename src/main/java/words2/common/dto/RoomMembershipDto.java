/*
 * Serializable membership of a user in a room with an owner flag, a RoomMembershipStateDto state
 * and points; the no-argument constructor leaves isOwner false and points zero.
 */
package words2.common.dto;

import java.io.Serializable;

public class RoomMembershipDto implements Serializable {

	public	UserDto				user;
	public	boolean				isOwner;
	public	RoomMembershipStateDto state;
	public	int					points;

	public RoomMembershipDto(UserDto user, boolean isOwner, RoomMembershipStateDto state, int points) {
		super();
		this.user		= user;
		this.isOwner	= isOwner;
		this.state		= state;
		this.points		= points;
	}
	public RoomMembershipDto() {
		super();
	}

}
