/*
 * Fetches a leaderboard filtered by language, size, board type and time range, all sent as query
 * values on an authenticated GET. It turns the JSON array in the reply into a list.
 */
package words2.gui.android.comm.request;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import com.android.volley.Response;

import words2.common.dto.LanguageDto;
import words2.common.dto.LeaderboardItemDto;
import words2.common.dto.LeaderboardTimeRangeDto;
import words2.common.dto.LeaderboardTypeDto;

public class LeaderboardGetRequest extends AbstractAuthenticatedJsonRequest<List<LeaderboardItemDto>> {
    /**
     * size is written as decimal text, e.g. 10 gives "&size=10".
     */
    public LeaderboardGetRequest(
            LanguageDto language,
            int size,
            LeaderboardTypeDto type,
            LeaderboardTimeRangeDto timeRange,
            Response.Listener<List<LeaderboardItemDto>> listener,
            Response.ErrorListener errorListener
    ) {
        // Each enum is written with its toString, so the server must accept that form.
        super(Method.GET,
                "/leaderboards?language=" + language + "&size=" + size + "&type=" + type + "&timeRange=" + timeRange,
                listener, errorListener);
    }

    @Override
    protected List<LeaderboardItemDto> parseBody(String response, Map<String, String> headers) {
        // Gson reads a JSON array most directly into a Java array; Arrays.asList then wraps it in
        // a fixed-size list, so callers cannot add or remove items.
        LeaderboardItemDto[] items = getGson().fromJson(response, LeaderboardItemDto[].class);
        return Arrays.asList(items);
    }
}
