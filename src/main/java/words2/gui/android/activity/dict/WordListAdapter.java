/*
 * Feeds a RecyclerView with two sections: a header and the accepted words, then, only when there
 * are unaccepted words, a second header and those words. Both word lists are copied and sorted
 * with WordComparator at construction, and adapter positions map to list indices through
 * isAccepted and getWord. Tapping a row toggles the word in its section's selection set and
 * rebinds that row, while a long press opens a search for the word. DictionaryActivity reads and
 * restores the two selection sets across pause and resume.
 */
package words2.gui.android.activity.dict;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.ui.GameUiHelper;
import app.ui.Languages;

import words2.common.dto.LanguageDto;
import words2.gui.android.R;

public class WordListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private final DictionaryActivity activity;

	/**
	 * Sorted copies of the constructor's sets that are never changed afterwards, so the position
	 * arithmetic below stays valid.
	 */
	private final List<String> acceptedWords;
	private final List<String> unacceptedWords;

	/**
	 * Accepted words the user has chosen to remove from the dictionary.
	 */
	private final Set<String> acceptedSelection;
	/**
	 * Unaccepted words the user has chosen to add to the dictionary.
	 */
	private final Set<String> unacceptedSelection;

	private final LanguageDto language;

	Set<String> getUnacceptedSelection() {
		return unacceptedSelection;
	}

	Set<String> getAcceptedSelection() {
		return acceptedSelection;
	}

	@SuppressLint("NotifyDataSetChanged")
	void setSelections(Set<String> removed, Set<String> added) {
		acceptedSelection.clear();
		acceptedSelection.addAll(removed);

		unacceptedSelection.clear();
		unacceptedSelection.addAll(added);
		notifyDataSetChanged();
	}

	private static final int TYPE_HEADER = 0;
	private static final int TYPE_ITEM = 1;
	WordListAdapter(DictionaryActivity activity, LanguageDto language, Set<String> acceptedWords, Set<String> unacceptedWords) {
		this.activity = activity;
		this.language = language;
		this.acceptedWords = new ArrayList<>(acceptedWords);
		this.unacceptedWords = new ArrayList<>(unacceptedWords);
		this.unacceptedSelection = new HashSet<>();
		this.acceptedSelection = new HashSet<>();
		WordComparator comparator = new WordComparator(language);
		Collections.sort(this.acceptedWords, comparator);
		Collections.sort(this.unacceptedWords, comparator);
	}

	/**
	 * Position 0 is the accepted header, so accepted word i sits at i + 1; the unaccepted header
	 * sits at acceptedWords.size() + 1, so unaccepted word j sits at size + 2 + j. With 3 accepted
	 * words, position 2 gives acceptedWords.get(1) and position 5 gives unacceptedWords.get(5 - 1
	 * - 3 - 1) = get(0).
	 */
	private String getWord(int pos) {
		return isAccepted(pos) ? acceptedWords.get(pos - 1) : unacceptedWords.get(pos - 1 - acceptedWords.size() - 1);
	}

	/**
	 * Also true for the header at position 0; word lookups only happen on word rows, because
	 * headers return early in onBindViewHolder.
	 */
	private boolean isAccepted(int pos) {
		return pos <= acceptedWords.size();
	}

	@Override
	public int getItemCount() {
		// The accepted header always counts, while the unaccepted header counts only when there
		// are unaccepted words: 3 accepted and 2 unaccepted give 4 + 3 = 7 rows, while 3 and 0
		// give 4.
		return acceptedWords.size() + 1 + (unacceptedWords.isEmpty() ? 0 : unacceptedWords.size() + 1);
	}

	@Override
	public int getItemViewType(int position) {
		// The accepted header stays at 0 even with no accepted words, and the unaccepted header
		// then sits at 1.
		return position == 0 || position == acceptedWords.size() + 1 ?
				TYPE_HEADER : TYPE_ITEM;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		if (holder instanceof HeaderViewHolder) {
			// The header at position 0 is the accepted one, shown in green; any other header is
			// the unaccepted one, shown in red.
			boolean acceptedHeader = position == 0;
			HeaderViewHolder viewHolder = (HeaderViewHolder) holder;
			viewHolder.headerText.setTextColor(acceptedHeader ? 0xFF2E7D32 : 0xFFC62828);
			viewHolder.headerText.setText(acceptedHeader ? R.string.accepted_words : R.string.unaccepted_words);
			return;
		}
		WordViewHolder wordHolder = (WordViewHolder) holder;
		boolean accepted = isAccepted(position);
		String word = getWord(position);
		wordHolder.wordText.setText(word.toUpperCase(Languages.getLocale(language)));
		boolean selected;
		// whether the word ends up in the dictionary
		boolean present;
		int icon;
		// For an accepted word, being selected means it is removed and ends up absent; for an
		// unaccepted word, being selected means it is added and ends up present.
		if (accepted) {
			selected = acceptedSelection.contains(word);
			present = !selected;
			icon = present ? R.drawable.ic_add_circle_outline : R.drawable.ic_remove_circle;
		} else {
			selected = unacceptedSelection.contains(word);
			icon = selected ? R.drawable.ic_add_circle : R.drawable.ic_remove_circle_outline;
			present = selected;
		}

		wordHolder.container.setBackgroundResource(selected ? R.drawable.rounded_ripple_black : R.drawable.rounded_ripple_gray);
		wordHolder.backgroundView.setBackgroundResource(selected ? R.drawable.row_background : 0);

		// Selected rows use fixed light text colors over the row background; unselected rows take
		// the resource color for present or absent words.
		int colorText = selected ? (accepted ? 0xFFBDBDBD : 0xFFFAFAFA)
				: ContextCompat.getColor(activity, present ? R.color.dict_presentword_text : R.color.dict_notpresentword_text);
		ColorStateList colorTextList = GameUiHelper.getColorStateList(colorText);
		wordHolder.wordText.setTextColor(colorTextList);

		wordHolder.icon.setImageDrawable(ContextCompat.getDrawable(wordHolder.icon.getContext(), icon));
		// A selected icon is tinted green when it adds an unaccepted word and red when it removes
		// an accepted one; unselected icons are gray.
		int colorIcon = selected ? (!accepted ? 0xFF66BB6A : 0xFFEF5350) : 0xFF757575;
		ColorStateList colorIconList = GameUiHelper.getColorStateList(colorIcon);
		ImageViewCompat.setImageTintList(wordHolder.icon, colorIconList);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Headers and words use different layouts and holders, and onBindViewHolder tells them
		// apart by the holder's class.
		if (viewType == TYPE_HEADER) {
			View view = LayoutInflater.from(parent.getContext())
					.inflate(R.layout.item_dict_header, parent, false);
			return new HeaderViewHolder(view);
		}
		View view = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.item_dict_word, parent, false);
		return new WordViewHolder(view);
	}

	private class WordViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
		final View backgroundView;
		final RelativeLayout container;
		final TextView wordText;
		final ImageView icon;

		WordViewHolder(View view) {
			super(view);
			backgroundView = view.findViewById(R.id.backgroundView);
			container = view.findViewById(R.id.container);
			wordText = view.findViewById(R.id.wordTextView);
			icon = view.findViewById(R.id.iconView);

			view.setOnClickListener(this);
			view.setOnLongClickListener(this);
		}

		@Override
		public boolean onLongClick(View v) {
			// Uses the row's current position at the time of the press to find the word.
			int position = getAdapterPosition();
			Languages.openSearch(v.getContext(), language, getWord(position));
			return true;
		}

		@Override
		public void onClick(View v) {
			int position = getAdapterPosition();
			boolean accepted = isAccepted(position);
			String word = getWord(position);
			// Picks the set for the row's section, then adds the word if it is absent or removes
			// it if present, so a second tap undoes the first; only this row is rebound.
			Set<String> selection = accepted ? acceptedSelection : unacceptedSelection;
			if (selection.contains(word)) {
				selection.remove(word);
			} else {
				selection.add(word);
			}
			notifyItemChanged(position);
		}
	}
}
