package rooms;

import java.io.Serializable;

import words2.common.dto.RoomDto;

/**
 * What RoomActivity opens with: the room as the server last sent it.
 */
public class RoomArgs implements Serializable {
    private final RoomDto room;

    public RoomArgs(RoomDto room) {
        this.room = room;
    }

    public Long getRoomId() {
        return room.id;
    }

    public RoomDto getRoom() {
        return room;
    }
}
