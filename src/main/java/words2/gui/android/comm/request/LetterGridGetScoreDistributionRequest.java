/*
 * Fetches how scores are distributed on one letter grid, with an authenticated GET, and reads the
 * reply as one object.
 */
package words2.gui.android.comm.request;

import java.util.Map;

import com.android.volley.Response;

import words2.common.dto.LetterGridScoreDistributionDto;

public class LetterGridGetScoreDistributionRequest extends AbstractAuthenticatedJsonRequest<LetterGridScoreDistributionDto> {
    public LetterGridGetScoreDistributionRequest(
            Long letterGridId,
            Response.Listener<LetterGridScoreDistributionDto> listener,
            Response.ErrorListener errorListener
    ) {
        // The boxed id is written with its toString, e.g. 5 gives
        // "/lettergrids/5/scoredistribution".
        super(Method.GET,
                "/lettergrids/" + letterGridId + "/scoredistribution",
                listener, errorListener);
    }

    @Override
    protected LetterGridScoreDistributionDto parseBody(String response, Map<String, String> headers) {
        // Any Date fields in the reply are read from epoch milliseconds.
        return getGson().fromJson(response, LetterGridScoreDistributionDto.class);
    }
}
