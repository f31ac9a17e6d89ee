package words2.common.dto;

public enum AuthenticationTypeDto {
	GUEST, GOOGLE
}
