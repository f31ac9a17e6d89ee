/*
 * Extends UserDto, inheriting Serializable, with admin, premium and tester flags, a settings
 * string and a nullable room id; the full constructor hands id, name and type to UserDto.
 */
package words2.common.dto;

public class UserDetailedDto extends UserDto {

	public	boolean				admin;
	public	boolean				premium;
	public	boolean				tester;
	public	String				settings;
	public	Long				roomId;

	public UserDetailedDto(long id, String name, UserTypeDto type, boolean admin, boolean premium, boolean tester,
			String settings, Long roomId) {
		super(id, name, type);
		this.admin		= admin;
		this.premium	= premium;
		this.tester		= tester;
		this.settings	= settings;
		this.roomId		= roomId;
	}
	public UserDetailedDto() {
		super();
	}

}
