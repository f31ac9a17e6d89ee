/*
 * Binds two placeholder rows under Robolectric and checks that their position and score texts are
 * bullets, one per digit, with the position ending in a dot.
 */
package gameover.overall;

import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlaceholderAdapterTest {

    @Test
    public void placeholderRowsShowABulletForEachDigitOfThePositionAndScore() {
        PlaceholderAdapter adapter = new PlaceholderAdapter();
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        RowViewHolder first = adapter.onCreateViewHolder(parent, 0);
        RowViewHolder tenth = adapter.onCreateViewHolder(parent, 0);

        adapter.onBindViewHolder(first, 0);
        // Position 0 gives one bullet and position 10 gives two, for both the position and the
        // score.
        adapter.onBindViewHolder(tenth, 10);

        assertEquals("\u2022.", first.positionTextView.getText().toString());
        assertEquals("\u2022\u2022.", tenth.positionTextView.getText().toString());
        assertEquals("\u2022\u2022", tenth.scoreTextView.getText().toString());
    }
}
