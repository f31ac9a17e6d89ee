/*
 * Serializable basic user with id, name and type, plus name length bounds of 3 and 12 that the
 * constructors here do not check.
 */
package words2.common.dto;

import java.io.Serializable;

public class UserDto implements Serializable {

	public	static final int	NAME_MINLEN	= 3;
	public	static final int	NAME_MAXLEN	= 12;

	public	long			id;
	public String			name;
	public UserTypeDto		type;

	public UserDto(long id, String name, UserTypeDto type) {
		super();
		this.id		= id;
		this.name	= name;
		this.type	= type;
	}
	public UserDto() {
		super();
	}

}
