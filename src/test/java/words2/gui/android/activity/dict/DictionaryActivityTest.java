/*
 * Checks that the dictionary screen, opened with one word to remove and one to add, still stores
 * exactly those two words in the app preferences once it pauses, after every row whose view type
 * differs from the first item's has been clicked.
 */
package words2.gui.android.activity.dict;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import dictionary.DictionaryRequest;
import extras.IntentExtras;
import words2.common.dto.LanguageDto;
import words2.gui.android.R;
import words2.gui.android.Words2Application;

@RunWith(RobolectricTestRunner.class)
public class DictionaryActivityTest {

    @Test
    public void markedWordsAreKeptAsTheSuggestions() {
        // The request goes under the key that IntentExtras derives from the activity class, so the
        // activity must read it with that same key.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DictionaryActivity.class)
                .putExtra(IntentExtras.keyFor(DictionaryActivity.class),
                        new DictionaryRequest(LanguageDto.en1, Set.of("table"), Set.of("tabel")));
        ActivityController<DictionaryActivity> controller = Robolectric.buildActivity(DictionaryActivity.class, intent).setup();
        RecyclerView list = controller.get().findViewById(R.id.words_recycler_view);
        // Measuring and laying out the list at 1000 by 2000 pixels makes it bind and attach its
        // rows; without this getChildCount would be zero and the loop would click nothing.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);

        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder row = list.getChildViewHolder(list.getChildAt(i));
            // Only rows whose view type differs from the type at position 0 are clicked, so any
            // rows sharing the first item's type are left alone.
            if (row.getItemViewType() != list.getAdapter().getItemViewType(0)) {
                row.itemView.performClick();
            }
        }
        // Pausing is what the assertions depend on: the preferences are read only after this call.
        controller.pause();

        assertEquals(Set.of("table"), Words2Application.getPreferences().getRemovedWords());
        assertEquals(Set.of("tabel"), Words2Application.getPreferences().getAddedWords());
    }
}
