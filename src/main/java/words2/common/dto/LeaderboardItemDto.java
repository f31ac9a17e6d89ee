/*
 * Serializable leaderboard row with a position, user id, user type, user name and double value,
 * read through getters; only position, name and type have setters.
 */
package words2.common.dto;

import java.io.Serializable;

public class LeaderboardItemDto implements Serializable {

	private	long				position;
	private	long				userId;
	private UserTypeDto			userType;
	private String				userName;
	private	double				value;

	public LeaderboardItemDto(long position, long userId, UserTypeDto userType, String userName, double value) {
		super();
		this.position	= position;
		this.userId		= userId;
		this.userType	= userType;
		this.userName	= userName;
		this.value		= value;
	}

	public long getPosition() {
		return position;
	}
	public UserTypeDto getUserType() {
		return userType;
	}

	public long getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public double getValue() {
		return value;
	}
	/**
	 * Truncates toward zero: 1234.9 becomes 1234 and -2.7 becomes -2.
	 */
	public long longValue() {
		return (long) value;
	}

	public void setPosition(long position) {
		this.position = position;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setUserType(UserTypeDto userType) {
		this.userType = userType;
	}
	/**
	 * Leaves userType and userName null so setUserType and setUserName can fill them later; userId
	 * and value have no setters.
	 */
	public LeaderboardItemDto(long position, long userId, double value) {
		super();
		this.position	= position;
		this.userId		= userId;
		this.value		= value;
	}
	public LeaderboardItemDto() {
		super();
	}

}
