/*
 * Makes a leaderboard row look like a blank placeholder. It takes away the row's click handling
 * and background, shows the rank, fills the name and score with bullet characters, and tints all
 * three texts in the placeholder color.
 */
package words2.gui.android.activity.mainmenu;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.GameUiHelper;

import app.util.RandomProvider;

import words2.gui.android.R;

class PlaceholderViewHolder extends RecyclerView.ViewHolder {
  protected final LinearLayout rowContainer;

  protected final View backgroundView;
  protected final TextView positionText;
  protected final TextView playerNameText;
  protected final TextView scoreText;

  PlaceholderViewHolder(View itemView) {
    super(itemView);

    rowContainer = itemView.findViewById(R.id.row_container);

    backgroundView = itemView.findViewById(R.id.backgroundView);
    positionText = itemView.findViewById(R.id.positionTextView);
    playerNameText = itemView.findViewById(R.id.playerNameTextView);
    scoreText = itemView.findViewById(R.id.scoreTextView);
  }

  void bind(int position) {
    backgroundView.setClickable(false);
    backgroundView.setBackground(null);

    // Positions start at zero, so position 0 shows as rank 1.
    positionText.setText(itemView.getResources().getString(R.string.number_and_dot, position + 1));
    // The name length is random, from 4 to 11 bullets, so the rows do not all look the same.
    playerNameText.setText(GameUiHelper.bullets(RandomProvider.getRandom().nextInt(8) + 4));
    // The score shrinks by one bullet every seven rows: positions 0–6 get 4 bullets, 7–13 get 3,
    // and 14–20 get 2.
    scoreText.setText(GameUiHelper.bullets(4 - position / 7));

    final int placeholderColor = ContextCompat.getColor(itemView.getContext(), R.color.item_placeholder);
    positionText.setTextColor(placeholderColor);
    playerNameText.setTextColor(placeholderColor);
    scoreText.setTextColor(placeholderColor);
  }
}
