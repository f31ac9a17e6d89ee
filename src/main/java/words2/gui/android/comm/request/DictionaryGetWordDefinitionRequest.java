/*
 * Loads the stored definitions of one word in one language, sending the user's token, and reads
 * the reply as a WordDefinitionsDto.
 */
package words2.gui.android.comm.request;

import java.util.Map;

import android.net.Uri;

import com.android.volley.Response;

import words2.common.dto.LanguageDto;
import words2.common.dto.WordDefinitionsDto;

/**
 * Fetches definitions for one word; the word is encoded as one path segment.
 */
public class DictionaryGetWordDefinitionRequest extends AbstractAuthenticatedJsonRequest<WordDefinitionsDto> {
    public DictionaryGetWordDefinitionRequest(
            LanguageDto language,
            String word,
            Response.Listener<WordDefinitionsDto> listener,
            Response.ErrorListener errorListener
    ) {
        // The language is written with its toString; Uri.encode keeps characters such as spaces or
        // slashes from breaking the path, e.g. "a b" becomes "a%20b".
        super(Method.GET,
                "/dictionaries/" + language + "/definitions/" + Uri.encode(word),
                listener, errorListener);
    }

    @Override
    protected WordDefinitionsDto parseBody(String response, Map<String, String> headers) {
        // Uses the Gson that has the Date adapter, so any Date fields are read from epoch
        // milliseconds.
        return getGson().fromJson(response, WordDefinitionsDto.class);
    }
}
