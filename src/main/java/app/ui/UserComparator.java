/*
 * Orders users with the current user first, then human users before others, then by ascending id
 * within the same type; equal ids compare as equal. With current user 7, the users 5 (non-human),
 * 9 (human), 7 and 3 (human) sort as 7, 3, 9, 5.
 */
package app.ui;

import java.util.Comparator;

import words2.common.dto.UserDto;
import words2.common.dto.UserTypeDto;

public class UserComparator implements Comparator<UserDto> {
    
    private final long currentUserId;
    
    
    public UserComparator(long currentUserId) {
        this.currentUserId = currentUserId;
    }
    
    @Override
    public int compare(UserDto userDto1, UserDto userDto2) {
        if (userDto1 == userDto2)
            return 0;
        long id1 = userDto1.id;
        long id2 = userDto2.id;
        if (id1 == id2)
            return 0;
        if (id1 == currentUserId)
            return -1;
        if (id2 == currentUserId)
            return 1;
        UserTypeDto type1 = userDto1.type;
        UserTypeDto type2 = userDto2.type;
        if (type1 == type2)
            return Long.compare(id1, id2);
        if (type1 == UserTypeDto.HUMAN)
            return -1;
        return 1;
    }
    
}
