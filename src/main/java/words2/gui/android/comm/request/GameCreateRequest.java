/*
 * Asks the server to start a single game with the given language, time limit and grid size, all
 * sent as query values on an authenticated POST with no body. It reads the created game from the
 * reply.
 */
package words2.gui.android.comm.request;

import java.util.Map;

import com.android.volley.Response;

import words2.common.dto.GameDto;
import words2.common.dto.LanguageDto;

public class GameCreateRequest extends AbstractAuthenticatedJsonRequest<GameDto> {
    /**
     * The numbers are written as decimal text, e.g. timeLimit 120 and size 4 give
     * "&timeLimit=120&size=4".
     */
    public GameCreateRequest(
            LanguageDto language,
            int timeLimit,
            int size,
            boolean withStats,
            Response.Listener<GameDto> listener,
            Response.ErrorListener errorListener
    ) {
        // The withStats flag is sent under the parameter name "stats", printed as "true" or
        // "false".
        super(Method.POST,
                "/games?language=" + language + "&timeLimit=" + timeLimit + "&size=" + size + "&stats=" + withStats,
                listener, errorListener);
    }

    @Override
    protected GameDto parseBody(String response, Map<String, String> headers) {
        // The reply is one game object; any Date fields are read from epoch milliseconds.
        return getGson().fromJson(response, GameDto.class);
    }
}
