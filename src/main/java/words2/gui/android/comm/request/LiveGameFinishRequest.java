/*
 * Submits the player's solution for a game held in a room and reads back the result.
 */
package words2.gui.android.comm.request;

import com.google.gson.Gson;

import java.util.Map;

import com.android.volley.Response;

import words2.common.dto.GameResultDto;
import words2.common.dto.GameSolutionDto;

public class LiveGameFinishRequest extends AbstractAuthenticatedJsonRequest<GameResultDto> {
    public LiveGameFinishRequest(Long roomId, GameSolutionDto solution, Response.Listener<GameResultDto> listener, Response.ErrorListener errorListener) {
        // The room id and the game id both go into the path, e.g. room 3 and game 8 give
        // "/rooms/3/games/8/solution".
        super(Method.POST,
                "/rooms/" + roomId + "/games/" + solution.id + "/solution",
                new Gson().toJson(solution),
                listener, errorListener);
    }

    @Override
    protected GameResultDto parseBody(String response, Map<String, String> headers) {
        // The reply is parsed as one GameResultDto.
        return getGson().fromJson(response, GameResultDto.class);
    }
}
