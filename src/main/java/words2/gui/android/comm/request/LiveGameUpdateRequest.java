/*
 * Sends the player's current solution in a room game and gets back the standings, with the same
 * body as LiveGameFinishRequest but a different method and path.
 */
package words2.gui.android.comm.request;

import com.google.gson.Gson;

import java.util.Map;

import com.android.volley.Response;

import words2.common.dto.GameSolutionDto;
import words2.common.dto.GameStandingDto;

public class LiveGameUpdateRequest extends AbstractAuthenticatedJsonRequest<GameStandingDto> {
    public LiveGameUpdateRequest(Long roomId, GameSolutionDto solution, Response.Listener<GameStandingDto> listener, Response.ErrorListener errorListener) {
        // A PUT on the game itself, with no "/solution" suffix, separates an update from the final
        // submission.
        super(Method.PUT,
                "/rooms/" + roomId + "/games/" + solution.id,
                new Gson().toJson(solution),
                listener, errorListener);
    }

    @Override
    protected GameStandingDto parseBody(String response, Map<String, String> headers) {
        // The reply is parsed as one GameStandingDto.
        return getGson().fromJson(response, GameStandingDto.class);
    }
}
