package words2.common.dto;

public enum RoomMembershipStateDto {
	IN_ROOM, READY, IN_GAME, LEFT
}
