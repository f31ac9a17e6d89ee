/*
 * Serializable game room with language, grid size, time limit, password, server and start times, a
 * player cap, the current game and a final member list that starts empty.
 */
package words2.common.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RoomDto implements Serializable {

	public	long						id;
	public	LanguageDto					language;
	public	int							size;
	public	int							timeLimit;
	public	String						password;
	public	Date						serverTime;
	public	Date						gameStartTime;
	public	int							maxNumberOfPlayers;	

	public GameDto						game;

	public final	List<RoomMembershipDto>		members	= new ArrayList<RoomMembershipDto>();

	public RoomDto(long id, LanguageDto language, int size, int timeLimit, int maxNumberOfPlayers) {
		super();
		this.id					= id;
		this.language			= language;
		this.size				= size;
		this.timeLimit			= timeLimit;
		// Stamped with the local clock at construction; the no-argument constructor leaves it
		// null, and no constructor sets password, gameStartTime or game.
		this.serverTime			= new Date();
		this.maxNumberOfPlayers	= maxNumberOfPlayers;
	}
	public RoomDto() {
		super();
	}

}
