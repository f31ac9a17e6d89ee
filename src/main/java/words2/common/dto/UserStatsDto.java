/*
 * Serializable rank, game count and rating for an id; the id constructor leaves the other fields
 * zero.
 */
package words2.common.dto;

import java.io.Serializable;

public class UserStatsDto implements Serializable {

	public long				id;
	public long				rank;
	public long				numberOfGames;
	public double			rating;

	public UserStatsDto(long id) {
		super();
		this.id = id;
	}
	public UserStatsDto() {
		super();
	}
	
}
