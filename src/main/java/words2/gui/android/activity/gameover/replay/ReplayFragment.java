/*
 * Shows a replay of a finished game as a vertical timeline in a scroll view, with one column for
 * each of up to four players, where each word a player found sits at the scroll position of the
 * moment it was played. Moving the scroll, by hand or through an animator, updates the clock text,
 * the running score of each player, the styling of words already reached, and the latest word per
 * player. That latest word is drawn as a selection on the player's letter grid through
 * ReplayWordSource. relayout rebuilds every timeline view from the view model and must run again
 * when the scroll view's height changes. An ad panel takes the timeline's place while a rewarded
 * ad is due.
 */
package words2.gui.android.activity.gameover.replay;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import app.ui.GameUiHelper;
import app.ui.Languages;
import app.ui.MonospaceTypefaces;
import display.TextScaleUtil;
import game.Board;
import game.PatternSpec;
import game.WordScorer;

import words2.common.dto.GamePlayDto;
import words2.common.dto.GamePlayMovesDto;
import words2.common.dto.LanguageDto;
import words2.gui.android.R;
import words2.gui.android.activity.gameover.GameOverBaseFragment;
import words2.gui.android.view.DefaultFieldController;
import words2.gui.android.view.MaterialFieldView;

public class ReplayFragment extends GameOverBaseFragment
{
	/**
	 * Static, so it applies to every instance; when true, the replay starts on its own 600 ms
	 * after the page becomes visible without an ad.
	 */
	public static boolean autoStartReplay = true;

	private MaterialFieldView[] fieldViews;
	/**
	 * The word highlighted for each player, or null for none; ReplayWordSource reads it while its
	 * field view draws.
	 */
	private String[] currentWords;
	private TextView[] scoreViews;

	/**
	 * Maps each word in the grid to its cell pattern; filled by loadWordCoords after the data
	 * loads, and null before that.
	 */
	private Map<String, PatternSpec> wordCoords;
	private ObjectAnimator scrollAnimator;
	private RelativeLayout timelineContainer;
	private RelativeLayout adContainer;
	private Button playRewardedButton;
	private ScrollView scrollView;
	/**
	 * Pixels per tenth of a second of game time; word tops, label tops and the clock text all
	 * convert through it, e.g. at 10 px a word played at 123 tenths sits 1230 px down.
	 */
	private int tenthSecondHeight;
	/**
	 * One map per player from word view to the scrollY at which that word is reached; HashMap
	 * order is arbitrary, so readers never rely on iteration order.
	 */
	private Map<TextView, Integer>[] timelineWordViews;
	/**
	 * Word view to the word as played (not upper-cased), used for scoring, highlighting and width
	 * shifts.
	 */
	private Map<TextView, String> wordTexts;
	private Typeface boldTypeface;
	/**
	 * Game length in seconds, used for the clock cap, the label count and the timeline height.
	 */
	private int maxTime;
	private int[] playerScores;
	private ColorStateList[] activeScoreTints;
	private ColorStateList inactiveScoreTint;
	private int wordHeight;
	/**
	 * Half the difference between word height and time-label height; words are placed this much
	 * above a time mark and labels this much below it.
	 */
	private int labelOffset;
	private MenuItem playMenuItem;
	private TextView timeText;
	private int halfWordHeight;
	private RelativeLayout timelineLayout;
	/**
	 * Half the scroll view's height; content is padded by this much so that scrollY == t puts time
	 * t at the vertical centre.
	 */
	private int timelineCenterY;

	@Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		//---------------------------
		// setup views
		//---------------------------

		View view = inflater.inflate(R.layout.fragment_replay, container, false);
		timelineContainer = view.findViewById(R.id.time_line_view_container);
		adContainer = view.findViewById(R.id.adContainerLayout);
		playRewardedButton = view.findViewById(R.id.playRewardedVideoButton);
		playRewardedButton.setOnClickListener(this::onPlayRewardedClick);

		scrollView = view.findViewById(R.id.time_scroll_view);
		timelineLayout = view.findViewById(R.id.time_container);

		wordTexts = new HashMap<>();

		activeScoreTints = new ColorStateList[4];
		inactiveScoreTint = GameUiHelper.getColorStateList(0);

		fieldViews = new MaterialFieldView[4];
		fieldViews[0] = setupFieldView(view, R.id.field_1_view, 0);
		fieldViews[1] = setupFieldView(view, R.id.field_2_view, 1);
		fieldViews[2] = setupFieldView(view, R.id.field_3_view, 2);
		fieldViews[3] = setupFieldView(view, R.id.field_4_view, 3);

		scoreViews = new TextView[4];
		scoreViews[0] = setupScoreView(view, R.id.playerName_1_score_view, 0);
		scoreViews[1] = setupScoreView(view, R.id.playerName_2_score_view, 1);
		scoreViews[2] = setupScoreView(view, R.id.playerName_3_score_view, 2);
		scoreViews[3] = setupScoreView(view, R.id.playerName_4_score_view, 3);

		timeText = view.findViewById(R.id.time_text_view);

		currentWords = new String[4];
		maxTime = getGameActivity().getGameArgs().timeLimit;

		boldTypeface = MonospaceTypefaces.getMonospaceTypeface(requireContext());

		// Raw array of maps, since Java cannot create a generic array directly.
		timelineWordViews = new Map[4];
		playerScores = new int[4];
		for (int index = 0; index < timelineWordViews.length; index++)
		{
			timelineWordViews[index] = new HashMap<>();
			activeScoreTints[index] = GameUiHelper.getColorStateList(GameUiHelper.palette1Color(index));
		}

		//----------------------------
		// setup scrolling
		//----------------------------

		GestureDetector scrollGestureDetector = new GestureDetector(requireContext(), new GestureDetector.SimpleOnGestureListener()
		{
			@Override public boolean onDoubleTapEvent(MotionEvent event)
			{
				startScrolling();
				return true;
			}
		});

		// Every scroll change, including those from the animator, recomputes scores and
		// highlights.
		scrollView.getViewTreeObserver().addOnScrollChangedListener(this::updateScoresOnScroll);

		// Any touch stops the auto-scroll; a double tap starts it again.
		scrollView.setOnTouchListener((View scrollView, MotionEvent event) ->
		{
			return onScrollTouch(scrollGestureDetector, scrollView, event);
		});

		tenthSecondHeight = getResources().getDimensionPixelSize(R.dimen.gameover_replay_tenth_second_height);
		// Starts on the ad panel when a rewarded ad is due, otherwise on the timeline.
		setPanelVisible(getGameActivity().shouldLoadRewardedAd());

		return view;
	}

	public void showReplayEnd()
	{
		setPanelVisible(false);
		enablePlayMenu();
	}

	@Override public void onPause()
	{
		stopScrolling();
		super.onPause();
	}


	@Override public void onSaveInstanceState(Bundle savedInstanceState)
	{
		super.onSaveInstanceState(savedInstanceState);
	}

	@Override protected void onPageHidden() { stopScrolling(); }

	/**
	 * Builds each PatternSpec from the grid size and the coordinate string the grid returns for
	 * that word.
	 */
	private void loadWordCoords()
	{
		wordCoords = new HashMap<>();
		for(Map.Entry<String, String> entry : getViewModel().getGrid().retrieveWordsWithCoords().entrySet())
		{
			PatternSpec coords = new PatternSpec(getViewModel().getGrid().size, entry.getValue());
			wordCoords.put(entry.getKey(), coords);
		}
	}

	/**
	 * Fires both on natural end and on cancel, so reaching the bottom restores the play icon and
	 * clears keep-screen-on.
	 */
	class ScrollEndListener extends AnimatorListenerAdapter
	{
		@Override public void onAnimationEnd(Animator animation)
		{
			stopScrolling();
		}
	}

	/**
	 * Each field gets its own Board over the shared letter grid and a word source tied to its
	 * player index, so it can draw that player's current word.
	 */
	private MaterialFieldView setupFieldView(View view, int id, int index)
	{
		MaterialFieldView fieldView = view.findViewById(id);
		fieldView.setTheme(new ReplayTheme(index));
		Typeface monospace = MonospaceTypefaces.getMonospaceTypeface(requireContext());
		fieldView.setTypeface(monospace);
		Board board = new Board(getLetterGrid().size, getLetterGrid().letters);
		ReplayWordSource wordSource = new ReplayWordSource(board, index);
		LanguageDto lang = getGameActivity().getLanguage();
		fieldView.bind(wordSource, lang);
		return fieldView;
	}


	@Override protected int getMenuResource() { return R.menu.gameover_replay_toolbar_menu; }

	@Override protected void onMenuItemClicked(MenuItem item)
	{
		if (item.getItemId() == R.id.play)
		{
			if (!isScrolling())
			{
				startScrolling();
			}
			else
			{
				stopScrolling();
			}
		}
	}

	@Override protected void prepareMenu(Menu menu)
	{
		playMenuItem = menu.findItem(R.id.play);
		// Play stays disabled while the ad panel hides the timeline; enablePlayMenu enables it
		// later.
		if (timelineContainer.getVisibility() == View.INVISIBLE) { playMenuItem.setEnabled(false); }
	}

	/**
	 * A non-null animator is the only scrolling state; stopScrolling nulls it.
	 */
	private boolean isScrolling()
	{
		return scrollAnimator != null;
	}

	private void onPlayRewardedClick(View view)
	{
		getGameActivity().onContinueClicked();
	}

	/**
	 * Player slots beyond the player count hide their field and score views instead of binding a
	 * name.
	 */
	private void bindPlayerName(int labelId, int index)
	{
		if (getViewModel().getPlayerCount() <= index)
		{
			fieldViews[index].setVisibility(View.INVISIBLE);
			scoreViews[index].setVisibility(View.INVISIBLE);
			return;
		}

		GamePlayDto playData = getViewModel().getPlayers().get(index);

		TextView nameView = getView().findViewById(labelId);
		nameView.setText(playData.user.name);
		nameView.setTextColor(GameUiHelper.palette1Color(index));
		nameView.setTypeface(Typeface.DEFAULT_BOLD);
		nameView.setGravity(Gravity.CENTER);
	}

	private TextView setupScoreView(View view, int id, int index)
	{
		TextView textView = view.findViewById(id);
		textView.setText("0");
		textView.setTypeface(Typeface.DEFAULT_BOLD);
		textView.setTextColor(GameUiHelper.palette1Color(index));
		textView.setBackgroundTintList(inactiveScoreTint);
		textView.setBackgroundResource(R.drawable.replay_score_background);

		return textView;
	}

	/**
	 * Lays out at once and again on the first global layout where the scroll view's half-height
	 * differs from the one used, e.g. when the data arrived before measuring; the listener removes
	 * itself only then.
	 */
	@Override protected void onDataLoaded(boolean fresh)
	{
		relayout();
		loadWordCoords();

		getView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
		{
			@Override public void onGlobalLayout()
			{
				if (scrollView.getHeight() / 2 != timelineCenterY)
				{
					getView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
					relayout();
				}
			}
		});
	}

	/**
	 * Returns the detector's result, so a double tap is consumed.
	 */
	private boolean onScrollTouch(GestureDetector scrollGestureDetector, View scrollView, MotionEvent event)
	{
		stopScrolling();
		return scrollGestureDetector.onTouchEvent(event);
	}

	@Keep public void scrollTo(int tenthSeconds)
	{
		int scrollY = tenthSecondHeight * tenthSeconds / 100;
		scrollView.setScrollY(scrollY);
	}

	/**
	 * Converts scrollY to whole tenths, then for each player sums the scores of words whose top
	 * has been passed and restyles words that changed state.
	 */
	private void updateScoresOnScroll()
	{
		int scrollY = scrollView.getScrollY();
		// E.g. scrollY 1234 with 10 px per tenth gives 123 tenths, so 12300 ms.
		int millis = (scrollY / tenthSecondHeight) * 100;
		// The scroll range runs one tenth past the time limit, so the clock is capped at the
		// limit.
		millis = Math.min(millis, maxTime * 1000);
		String timeString = GameUiHelper.formatMillisWithTenths(millis);
		timeText.setText(timeString);

		// update score views and highlight the latest word

		for (int index = 0; index < timelineWordViews.length; index++)
		{
			int score = 0;
			int latestTop = Integer.MIN_VALUE;
			TextView latestWordView = null;
			// Reset so a player with no reached words, or an unused slot with an empty map, shows
			// 0.
			playerScores[index] = 0;

			for(Map.Entry<TextView, Integer> entry : timelineWordViews[index].entrySet())
			{
				TextView wordView = entry.getKey();
				int wordTop = entry.getValue();

				if (wordTop <= scrollY)
				{
					score += WordScorer.getInstance().score(wordTexts.get(wordView));
					playerScores[index] = score;
					// Comparing tint lists by reference skips restyling words already in the right
					// state.
					if (wordView.getBackgroundTintList() != activeScoreTints[index])
					{
						wordView.setTextColor(0xFFEEEEEE);
						wordView.setBackgroundTintList(activeScoreTints[index]);
						wordView.setScaleX(1f);
						wordView.setScaleY(1f);
					}
					// The reached word with the greatest top is the most recent, whatever the map
					// order.
					if (wordTop > latestTop)
					{
						latestTop = wordTop;
						latestWordView = wordView;
					}
				}
				else
				{
					if (wordView.getBackgroundTintList() != inactiveScoreTint)
					{
						wordView.setTextColor(0xFF9E9E9E);
						wordView.setBackgroundTintList(inactiveScoreTint);
						wordView.setScaleX(0.95f);
						wordView.setScaleY(0.95f);
					}
				}
			}

			updateHighlight(index, latestWordView);
		}

		updateScoreViews();
	}

	private void startScrolling()
	{
		// isAdded() and getActivity() guard against starting while the fragment is detached, because the window
		// flag below needs the activity.
		if (isScrolling()) return;
		if(!isAdded()) return;
		if(getActivity() == null) return;

		int scrollY = scrollView.getScrollY();
		int scrollEnd = timelineLayout.getHeight() - scrollView.getHeight();
		// Already at the bottom: no animator is created, so the play icon stays.
		if (scrollY == scrollEnd) return;

		scrollAnimator = ObjectAnimator.ofInt(scrollView, "scrollY", scrollY, scrollEnd);
		// Whole seconds of game time left, from integer division; e.g. 1200 px at 10 px per tenth
		// gives 120 tenths, so 12 s, and at text scale 1 that plays in 12000 / 2.2 ≈ 5454 ms.
		int duration = (scrollEnd - scrollY) / tenthSecondHeight / 10;
		float scrollSpeedModifier = 2.2f;
		float animatorSpeed = TextScaleUtil.getTextScale(requireContext());
		if (duration < 0) duration = 0;
		// Clamping keeps the division below from producing an unbounded duration.
		if (animatorSpeed < 0.01f) animatorSpeed = 0.01f;
		scrollAnimator.setDuration((long)(1000L * duration / scrollSpeedModifier / animatorSpeed));
		scrollAnimator.setInterpolator(new LinearInterpolator());
		scrollAnimator.addListener(new ScrollEndListener());
		scrollAnimator.start();

		// Keeps the screen on while the replay runs; stopScrolling clears it.
		getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		playMenuItem.setIcon(R.drawable.ic_pause);
		playMenuItem.setTitle(R.string.pause);
	}

	private void setPanelVisible(boolean adPanelVisible)
	{
		// The ad panel and the timeline take turns: showing the one hides the other.
		timelineContainer.setVisibility(adPanelVisible ? View.INVISIBLE : View.VISIBLE);
		adContainer.setVisibility(adPanelVisible ? View.VISIBLE : View.INVISIBLE);
	}

	private void enablePlayMenu()
	{
		if (playMenuItem != null) playMenuItem.setEnabled(true);
	}

	/**
	 * Clears the keep-screen-on flag only when an activity is still attached.
	 */
	private void stopScrolling()
	{
		if (!isScrolling()) return;

		if (getActivity() != null) getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		scrollAnimator.cancel();
		scrollAnimator = null;

		playMenuItem.setIcon(R.drawable.ic_play_arrow);
		playMenuItem.setTitle(R.string.play);
	}

	/**
	 * Invalidates the field view only when the word changes, so the field redraws and asks
	 * getSelection for the new pattern.
	 */
	private void updateHighlight(int index, TextView latestWordView)
	{
		if (latestWordView != null)
		{
			// highlight word

			String newHighlight = wordTexts.get(latestWordView);
			if(!newHighlight.equals(currentWords[index]))
			{
				currentWords[index] = newHighlight;
				fieldViews[index].invalidate();
			}
		}
		else if(currentWords[index] != null)
		{
			// remove highlight
			currentWords[index] = null;
			fieldViews[index].invalidate();
		}
	}

	/**
	 * The highest score gets the player's active tint; ties all get it, and when every score is 0
	 * nobody does.
	 */
	private void updateScoreViews()
	{
		int bestScore = 0;

		for (int index = 0; index < timelineWordViews.length; index++)
		{
			if (bestScore < playerScores[index]) bestScore = playerScores[index];
		}

		for (int index = 0; index < timelineWordViews.length; index++)
		{
			TextView scoreView = scoreViews[index];
			int score = playerScores[index];
			scoreView.setText(String.valueOf(score));

			if (bestScore != 0 && bestScore == score)
			{
				scoreView.setBackgroundTintList(activeScoreTints[index]);
			}
			else
			{
				scoreView.setBackgroundTintList(inactiveScoreTint);
			}

			scoreView.setTextColor(GameUiHelper.palette1Color(index));
		}
	}

	/**
	 * Shifts by half the word length in half word heights, capped at 3; e.g. a 3-letter word with
	 * a 40 px word height moves 1.5 × 20 = 30 px, and any word of 6 letters or more moves 60 px.
	 */
	private void adjustWordMargin(TextView wordView, boolean isLeft, RelativeLayout.LayoutParams wordViewParams)
	{
		float length = wordTexts.get(wordView).length() / 2f;
		if (length > 3) length = 3;
		int shiftAmount = (int)(length * halfWordHeight);
		wordViewParams.leftMargin += shiftAmount * (isLeft ? -1 : 1);
	}

	/**
	 * Adds one view per move to the player's quarter column, centred at its time, and records each
	 * view's top for the scroll logic.
	 */
	private void layoutWords(int index)
	{
		// ignore player index if has no data
		if (getViewModel().getPlayerCount() <= index) return;

		timelineWordViews[index].clear();
		GamePlayDto playData = getViewModel().getPlayers().get(index);
		GamePlayMovesDto moveData = playData.moves;

		int timelineMargin = getResources().getDimensionPixelSize(R.dimen.gameover_replay_timeline_margin);
		int timelineWidth = timelineLayout.getWidth() - timelineMargin * 2;
		int playerWidth = timelineWidth / 4;
		int horizontalPadding = getResources().getDimensionPixelSize(R.dimen.gameover_replay_word_h_padding);
		int verticalPadding = getResources().getDimensionPixelSize(R.dimen.gameover_replay_word_v_padding);
		float wordFontSize = getResources().getDimension(R.dimen.gameover_replay_word_size);
		Locale locale = Languages.getLocale(getGameActivity().getLanguage());

		int left = timelineMargin + playerWidth * index;
		int prevTop = 0;
		Boolean alignLeft = null;
		RelativeLayout.LayoutParams prevWordViewParams = null;
		AppCompatTextView previousTextView = null;

		for(GamePlayMovesDto.GamePlayMoveDto moveItem : moveData.items)
		{
			RelativeLayout.LayoutParams wordViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, wordHeight);

			AppCompatTextView textView = new AppCompatTextView(requireContext());
			textView.setTypeface(boldTypeface);
			textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, wordFontSize);
			textView.setGravity(Gravity.CENTER);
			textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
			textView.setText(moveItem.word.toUpperCase(locale));
			textView.setBackgroundResource(R.drawable.replay_word_background);

			wordTexts.put(textView, moveItem.word);

			// Measures unconstrained to get the natural width used for horizontal centring.
			textView.measure(0, 0);
			int width = textView.getMeasuredWidth();

			// scroll position at which the word is reached
			int top = tenthSecondHeight * moveItem.tenthSeconds;

			timelineWordViews[index].put(textView, top);

			// Centres the word in the column and puts its time mark at the view centre.
			wordViewParams.setMargins(left + (playerWidth - width) / 2, timelineCenterY + top - labelOffset, 0, 0);

			if (previousTextView != null)
			{
				// Words closer than one word height would overlap, so a run of them alternates:
				// the first collision moves the previous word left and this one right, and later
				// ones flip sides; this edits the previous word's params object, which is already
				// attached to its view.
				if (top - prevTop < wordHeight)
				{
					if (alignLeft != null)
					{
						alignLeft = !alignLeft;
					}
					else
					{
						alignLeft = false;
						adjustWordMargin(previousTextView, true, prevWordViewParams);
					}
					adjustWordMargin(textView, alignLeft, wordViewParams);
				}
				else
				{
					alignLeft = null;
				}
			}

			textView.setLayoutParams(wordViewParams);
			textView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
			timelineLayout.addView(textView);

			previousTextView = textView;
			prevWordViewParams = wordViewParams;
			prevTop = top;
		}
	}

	/**
	 * Pins the clock and the timeline line around the centre, then adds one label per second, with
	 * a clock time every 5 seconds and a dash otherwise.
	 */
	private void layoutTimeLabels()
	{
		// setup time text and background line

		RelativeLayout.LayoutParams timeTextParams = (RelativeLayout.LayoutParams)timeText.getLayoutParams();
		timeTextParams.setMargins(0, timelineCenterY, 0, 0);

		View timeLineViewBackground = getView().findViewById(R.id.time_line_background_view);
		RelativeLayout.LayoutParams timeLineBackgroundParams = (RelativeLayout.LayoutParams)timeLineViewBackground.getLayoutParams();
		timeLineBackgroundParams.setMargins(0, 0, 0, timelineCenterY - timeText.getHeight()/2);

		View timeLineView = getView().findViewById(R.id.time_line_view);
		RelativeLayout.LayoutParams timeLineParams = (RelativeLayout.LayoutParams)timeLineView.getLayoutParams();
		timeLineParams.setMargins(0, timelineCenterY + timeText.getHeight()/2 - timeLineView.getHeight()/2, 0, 0);

		// add time labels

		Context context = requireContext();
		int textColor = ContextCompat.getColor(context, R.color.gameover_replay_time_text);
		float textSize = getResources().getDimension(R.dimen.gameover_replay_word_size) * 0.6f;
		int labelWidth = getResources().getDimensionPixelSize(R.dimen.gameover_replay_time_label_width);
		for (int i = 0; i <= maxTime; i++)
		{
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(labelWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);

			AppCompatTextView textView = new AppCompatTextView(context);
			textView.setTypeface(Typeface.DEFAULT_BOLD);
			textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			textView.setGravity(Gravity.CENTER);
			textView.setText(i % 5 == 0 ? GameUiHelper.formatSecondsClock(i) : "-");
			textView.setTextColor(textColor);

			// One second is 10 tenths, so each label sits 10 × tenthSecondHeight below the
			// previous one.
			int top = timelineCenterY + tenthSecondHeight * i * 10;

			layoutParams.setMargins(0, top + labelOffset, 0, 0);
			textView.setLayoutParams(layoutParams);
			timelineLayout.addView(textView);
		}
	}

	/**
	 * Clears all timeline views and word texts before rebuilding, so repeated calls leave no
	 * duplicates; the sizes must be computed before the label and word layout that use them.
	 */
	public void relayout()
	{
		timelineCenterY = scrollView.getHeight() / 2;

		timelineLayout.removeAllViews();
		wordTexts.clear();

		ViewGroup.LayoutParams layoutParams = timelineLayout.getLayoutParams();
		// The time range plus the centre padding at both ends plus one extra tenth; e.g. 120 s at
		// 10 px with a 400 px centre gives 12000 + 800 + 10 = 12810 px.
		layoutParams.height = maxTime * 10 * tenthSecondHeight + timelineCenterY * 2 + tenthSecondHeight;
		scrollView.requestLayout();

		// determine word label sizes positions
		int labelHeight = getResources().getDimensionPixelSize(R.dimen.gameover_replay_time_label_height);
		wordHeight = getResources().getDimensionPixelSize(R.dimen.gameover_replay_word_height);
		labelOffset = (wordHeight - labelHeight) / 2;
		halfWordHeight = wordHeight / 2;

		layoutTimeLabels();
		layoutWords(0);
		layoutWords(1);
		layoutWords(2);
		layoutWords(3);

		bindPlayerName(R.id.playerName_1_text_view, 0);
		bindPlayerName(R.id.playerName_2_text_view, 1);
		bindPlayerName(R.id.playerName_3_text_view, 2);
		bindPlayerName(R.id.playerName_4_text_view, 3);
	}

	/**
	 * When a rewarded ad is due, the timeline stays hidden and the activity shows the ad or
	 * finishes; otherwise play is enabled and may auto-start.
	 */
	@Override protected void onVisibilityChanged(boolean isVisible)
	{
		if(isVisible)
		{
			if(getGameActivity().shouldLoadRewardedAd())
			{
				timelineContainer.setVisibility(View.INVISIBLE);
				getGameActivity().showAdOrFinish();
			}
			else
			{
				enablePlayMenu();
				if (autoStartReplay)
				{
					// The 600 ms delay runs through startScrolling's guards, which return early if
					// the fragment has been detached meanwhile.
					new Handler().postDelayed(this::startScrolling, 600);
				}
			}
		}
	}

	/**
	 * Feeds the selection for one player's field view from the fragment's current word and
	 * coordinate map.
	 */
	class ReplayWordSource extends DefaultFieldController
	{
		private final int playerIndex;

		ReplayWordSource(Board board, int index)
		{
			super(board);
			this.playerIndex = index;
		}

		@Override public PatternSpec getSelection()
		{
			// Returns no selection before data loads; when no word is highlighted the lookup uses
			// a null key, which finds nothing.
			if(currentWords == null) return null;
			if(wordCoords == null) return null;
			return wordCoords.get(currentWords[playerIndex]);
		}
	}
}
