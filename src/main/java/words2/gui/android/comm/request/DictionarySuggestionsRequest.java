package words2.gui.android.comm.request;

import com.google.gson.Gson;

import java.util.List;

import com.android.volley.Response;

import words2.common.dto.DictionarySuggestionsDto;
import words2.common.dto.LanguageDto;

/**
 * Posts a user's suggested and suspicious words for one language dictionary; no response body is
 * parsed, so the listener receives null.
 */
public class DictionarySuggestionsRequest extends AbstractAuthenticatedJsonRequest<Void> {
    public DictionarySuggestionsRequest(
            LanguageDto language,
            long userId,
            List<String> suggestedWords,
            List<String> suspiciousWords,
            Response.Listener<Void> listener,
            Response.ErrorListener errorListener
    ) {
        super(1,
                "/dictionaries/" + language + "/suggestions",
                new Gson().toJson(new DictionarySuggestionsDto(userId, suggestedWords, suspiciousWords)),
                listener, errorListener);
    }
}
