/*
 * Fetches the leaderboard for one letter grid, optionally including extra users by id, and returns
 * the entries as a list.
 */
package words2.gui.android.comm.request;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import com.android.volley.Response;

import words2.common.dto.LeaderboardItemDto;

public class LetterGridGetLeaderboardRequest extends AbstractAuthenticatedJsonRequest<List<LeaderboardItemDto>> {
    public LetterGridGetLeaderboardRequest(
            Long letterGridId,
            List<Long> additionalUserIds,
            Response.Listener<List<LeaderboardItemDto>> listener,
            Response.ErrorListener errorListener
    ) {
        // joinQueryValues supplies the "?", e.g. grid 5 with ids [3, 7] gives
        // "/lettergrids/5/leaderboard?additionalUserIds=3,7"; a null or empty list leaves no
        // query.
        super(Method.GET,
                "/lettergrids/" + letterGridId + "/leaderboard" + AbstractJsonRequest.joinQueryValues("?additionalUserIds", additionalUserIds),
                listener, errorListener);
    }

    @Override
    protected List<LeaderboardItemDto> parseBody(String response, Map<String, String> headers) {
        // The array is wrapped as a fixed-size list, so add and remove are not supported on it.
        LeaderboardItemDto[] items = getGson().fromJson(response, LeaderboardItemDto[].class);
        return Arrays.asList(items);
    }
}
