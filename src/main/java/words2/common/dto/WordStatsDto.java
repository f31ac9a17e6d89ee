package words2.common.dto;

import java.io.Serializable;

/**
 * How many players found one word of a letter grid.
 */
public class WordStatsDto implements Serializable {
	public	int	found;

	public WordStatsDto() {
		super();
	}
}
