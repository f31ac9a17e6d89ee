/*
 * Serializable pairing of a user with win, loss and draw counts and a room id.
 */
package words2.common.dto;

import java.io.Serializable;

public class FriendDto implements Serializable {

	public UserDto			user;
	public Integer			wins;
	public Integer			losses;
	public Integer			draws;
	public Long				roomId;

	public FriendDto(UserDto user, int wins, int losses, int draws, Long roomId) {
		super();
		this.user	= user;
		this.wins	= wins;
		this.losses	= losses;
		this.draws	= draws;
		this.roomId	= roomId;
	}
	/**
	 * The shorter constructors leave wins, losses and draws null, because they are boxed Integers
	 * rather than zero-defaulting ints.
	 */
	public FriendDto(UserDto user, Long roomId) {
		super();
		this.user	= user;
		this.roomId	= roomId;
	}
	public FriendDto(UserDto user) {
		super();
		this.user	= user;
	}
	public FriendDto() {
		super();
	}

}
