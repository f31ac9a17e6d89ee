/*
 * Serializable rating change for one user id, holding the rating before and the diff;
 * GameResultDto collects these in ratingDifferences.
 */
package words2.common.dto;

import java.io.Serializable;

public class RatingDiffDto implements Serializable {

	public	long		userId;
	public	double		ratingBefore;
	public	double		diff;

	public RatingDiffDto(long userId, double ratingBefore, double diff) {
		super();
		this.userId			= userId;
		this.ratingBefore	= ratingBefore;
		this.diff			= diff;
	}
	public RatingDiffDto() {
		super();
	}

}
