/*
 * Serializable standing for a game id, with a final list of plays that starts empty and is filled
 * by callers.
 */
package words2.common.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GameStandingDto implements Serializable {

	public	long					id;
	public final	List<GamePlayDto>		gamePlays		= new ArrayList<GamePlayDto>();

	public GameStandingDto(long id) {
		super();
		this.id			= id;
	}
	public GameStandingDto() {
		super();
	}

}
