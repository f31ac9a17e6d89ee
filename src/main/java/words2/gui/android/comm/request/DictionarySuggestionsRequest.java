package words2.gui.android.comm.request;

import com.google.gson.Gson;

import java.util.List;

import com.android.volley.Response;

import words2.common.dto.DictionarySuggestionsDto;
import words2.common.dto.LanguageDto;

/**
 * Posts the words to add to and remove from one language dictionary, found on one letter grid;
 * no response body is parsed, so the listener receives null.
 */
public class DictionarySuggestionsRequest extends AbstractAuthenticatedJsonRequest<Void> {
    public DictionarySuggestionsRequest(
            LanguageDto language,
            long letterGridId,
            List<String> wordsToAdd,
            List<String> wordsToRemove,
            Response.Listener<Void> listener,
            Response.ErrorListener errorListener
    ) {
        super(Method.POST,
                "/dictionaries/" + language + "/suggestions",
                new Gson().toJson(new DictionarySuggestionsDto(letterGridId, wordsToAdd, wordsToRemove)),
                listener, errorListener);
    }
}
