/*
 * Submits the player's solution for a finished game and reads back the result.
 */
package words2.gui.android.comm.request;

import com.google.gson.Gson;

import java.util.Map;

import com.android.volley.Response;

import words2.common.dto.GameResultDto;
import words2.common.dto.GameSolutionDto;

public class GameFinishRequest extends AbstractAuthenticatedJsonRequest<GameResultDto> {
    public GameFinishRequest(GameSolutionDto solution, Response.Listener<GameResultDto> listener, Response.ErrorListener errorListener) {
        // solution.id picks the game in the path, while the whole solution, id included, is also
        // sent as the body; plain Gson writes it, so the Date adapter plays no part here.
        super(Method.POST,
                "/games/" + solution.id + "/solution",
                new Gson().toJson(solution),
                listener, errorListener);
    }

    @Override
    protected GameResultDto parseBody(String response, Map<String, String> headers) {
        // The reply is parsed as one GameResultDto.
        return getGson().fromJson(response, GameResultDto.class);
    }
}
