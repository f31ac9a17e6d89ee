/*
 * Fetches word statistics for one letter grid, with an authenticated GET, and reads the reply as
 * one object.
 */
package words2.gui.android.comm.request;

import java.util.Map;

import com.android.volley.Response;

import words2.common.dto.LetterGridWordsStatisticsDto;

public class LetterGridGetWordStatisticsRequest extends AbstractAuthenticatedJsonRequest<LetterGridWordsStatisticsDto> {
    public LetterGridGetWordStatisticsRequest(
            Long letterGridId,
            Response.Listener<LetterGridWordsStatisticsDto> listener,
            Response.ErrorListener errorListener
    ) {
        // The path segment is "wordstats", e.g. grid 9 gives "/lettergrids/9/wordstats".
        super(Method.GET,
                "/lettergrids/" + letterGridId + "/wordstats",
                listener, errorListener);
    }

    @Override
    protected LetterGridWordsStatisticsDto parseBody(String response, Map<String, String> headers) {
        // The reply is parsed as one LetterGridWordsStatisticsDto.
        return getGson().fromJson(response, LetterGridWordsStatisticsDto.class);
    }
}
