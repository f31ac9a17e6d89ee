/*
 * Shows the accepted and unaccepted words of a game in a list where the user can toggle words out
 * of or into the dictionary. The request arrives as a serializable intent extra, and onCreate
 * hands its language and word sets to WordListAdapter. onResume loads the saved removed and added
 * word sets into the adapter's selections, and onPause writes the selections back through
 * Preferences, so the user's choices survive leaving and returning to the screen.
 */
package words2.gui.android.activity.dict;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.browser.BrowserLauncher;

import dictionary.DictionaryRequest;

import extras.IntentExtras;

import words2.gui.android.R;
import words2.gui.android.Words2Application;
import words2.gui.android.util.Preferences;
import words2.gui.android.view.ToolbarController;

public class DictionaryActivity extends AppCompatActivity {

	/**
	 * Stores the request under this class's extra key and launches for a result with request code
	 * 1111, which the caller sees when this screen finishes.
	 */
	public static void start(Activity activity, DictionaryRequest request) {
		Intent intent = new Intent(activity, DictionaryActivity.class);
		intent.putExtra(IntentExtras.keyFor(DictionaryActivity.class), request);
		activity.startActivityForResult(intent, 1111);
	}

	/**
	 * Reads the request back under the same key that start used.
	 */
	private DictionaryRequest getDictionaryRequest() {
		return (DictionaryRequest) getIntent().getSerializableExtra(IntentExtras.keyFor(DictionaryActivity.class));
	}

	private WordListAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		BrowserLauncher.init(this);
		setContentView(R.layout.activity_dict);
		new ToolbarController(this, true, false);

		RecyclerView recyclerView = findViewById(R.id.words_recycler_view);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
		recyclerView.setLayoutManager(linearLayoutManager);
		// The adapter is kept in a field because onPause and onResume need it; both run after
		// onCreate in the activity lifecycle, so it is set by then.
		recyclerView.setAdapter(adapter = new WordListAdapter(this, getDictionaryRequest().getLanguage(),
				getDictionaryRequest().getAcceptedWords(), getDictionaryRequest().getUnacceptedWords()));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.dict_activity_toolbar_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Both the home arrow and the send item just close the screen; the selections are saved by
		// onPause, which runs as the activity finishes.
		if (item.getItemId() == android.R.id.home || item.getItemId() == R.id.menu_send) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onPause() {
		super.onPause();
		Preferences preferences = Words2Application.getPreferences();
		// The accepted-list selection goes first and the unaccepted one second; onResume puts
		// removed words back into the accepted selection and added words into the unaccepted one,
		// so these pairings must stay matched.
		preferences.saveWordLists(adapter.getAcceptedSelection(), adapter.getUnacceptedSelection());
	}

	@Override
	protected void onResume() {
		super.onResume();
		Preferences preferences = Words2Application.getPreferences();
		adapter.setSelections(preferences.getRemovedWords(), preferences.getAddedWords());
	}
}
