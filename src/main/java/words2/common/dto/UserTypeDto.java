package words2.common.dto;

public enum UserTypeDto {
	HUMAN, ROBOT
}
