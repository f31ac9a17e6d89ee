/*
 * Game-over page showing how all players scored on the letter grid. It holds a leaderboard list, a
 * ten-bucket score histogram, and summary figures: number of games, grid total, average, median,
 * and the count and rate of perfect scores. The view starts with 20 placeholder rows and invisible
 * figure containers. When the page becomes visible without results, it either shows the ad panel
 * and asks the activity for an ad, or hides that panel and asks the activity to load opponent
 * results. showLeaderboard and showScoreDistribution then swap in the real adapter and slide the
 * figures in.
 */
package gameover.overall;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.formatter.DefaultValueFormatter;

import app.ui.GameUiHelper;
import app.ui.RowDividers;
import app.ui.SpacingItemDecoration;

import words2.common.dto.LeaderboardItemDto;
import words2.common.dto.LetterGridScoreDistributionDto;
import words2.gui.android.R;
import words2.gui.android.Words2Application;
import words2.gui.android.activity.gameover.GameOverBaseFragment;
import words2.gui.android.view.AdvancedProgressBar;
import words2.gui.android.view.PinnedRowsLayer;
import words2.gui.android.view.SquareContainer;

public class OverallFragment extends GameOverBaseFragment {
    private BarChart histogramChart;
    private TextView totalScoreTextView;
    private TextView numberOfGamesTextView;
    private TextView averageScoreTextView;
    private TextView averageResultTextView;
    private TextView medianScoreTextView;
    private TextView medianResultTextView;
    private TextView hundredPercentTextView;
    private TextView hundredPercentRateTextView;
    private RelativeLayout totalScoreContainer;
    private RelativeLayout numberOfGamesContainer;
    private RelativeLayout averageScoreContainer;
    private RelativeLayout medianScoreContainer;
    private RelativeLayout hundredPercentContainer;
    private RecyclerView resultsList;
    /**
     * Stays null until showLeaderboard runs; onVisibilityChanged uses that to decide whether
     * results still have to be requested.
     */
    private OverallItems overallItems;
    private RelativeLayout adContainerLayout;
    private Button playRewardedVideoButton;
    /**
     * The raw results as received, written to the saved state and replayed by onCreateView.
     */
    private List<LeaderboardItemDto> leaderboardResults;
    private SquareContainer chartContainer;
    private AdvancedProgressBar progressBar;

    /**
     * Only zeroes the alpha, so the views keep their layout space; animateSlideIn later fades them
     * back to 1.
     */
    private void hideView(View view) {
        view.setAlpha(0);
    }

    private void onPlayButtonClick(View view) {
        getGameActivity().onContinueClicked();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View root = inflater.inflate(R.layout.fragment_overall, container, false);
        progressBar = root.findViewById(R.id.progress);
        resultsList = root.findViewById(R.id.resultsListView);
        resultsList.setHasFixedSize(true);
        resultsList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        resultsList.addItemDecoration(
            new SpacingItemDecoration(getResources().getDimensionPixelSize(R.dimen.list_top_margin)));
        // The bullet rows stay until showLeaderboard sets the real adapter.
        resultsList.setAdapter(new PlaceholderAdapter());

        chartContainer = root.findViewById(R.id.chartContainer);
        histogramChart = root.findViewById(R.id.histogram);
        // This text shows until showScoreDistribution gives the chart data.
        histogramChart.setNoDataText(getString(R.string.loading));
        histogramChart.setNoDataTextColor(0xFF9E9E9E);
        histogramChart.invalidate();

        adContainerLayout = root.findViewById(R.id.adContainerLayout);
        playRewardedVideoButton = root.findViewById(R.id.playRewardedVideoButton);
        playRewardedVideoButton.setOnClickListener(this::onPlayButtonClick);

        numberOfGamesContainer = root.findViewById(R.id.number_of_games_container);
        numberOfGamesTextView = root.findViewById(R.id.number_of_games_textView);
        totalScoreContainer = root.findViewById(R.id.total_score_container);
        totalScoreTextView = root.findViewById(R.id.total_score_textView);
        averageScoreContainer = root.findViewById(R.id.average_score_container);
        averageScoreTextView = root.findViewById(R.id.average_score_textView);
        averageResultTextView = root.findViewById(R.id.average_result_textView);
        medianScoreContainer = root.findViewById(R.id.median_score_container);
        medianScoreTextView = root.findViewById(R.id.median_score_textView);
        medianResultTextView = root.findViewById(R.id.median_result_textView);
        hundredPercentContainer = root.findViewById(R.id._100_percent_container);
        hundredPercentTextView = root.findViewById(R.id._100_percent_textView);
        hundredPercentRateTextView = root.findViewById(R.id._100_percent_rate_textView);
        hideView(chartContainer);
        hideView(numberOfGamesContainer);
        hideView(totalScoreContainer);
        hideView(averageScoreContainer);
        hideView(medianScoreContainer);
        hideView(hundredPercentContainer);

        // After recreation the saved leaderboard is shown again, which also sets overallItems, so
        // onVisibilityChanged will not request results again. The histogram and the figures are
        // not redrawn here.
        if (bundle != null) {
            Serializable serializable = bundle.getSerializable("letterGridResults");
            if (serializable != null) {
                showLeaderboard((List) serializable);
            }
        }

        // True shows the ad container and hides the list.
        setPanelVisible(getGameActivity().shouldLoadRewardedAd());

        return root;
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        // Copied into an ArrayList, which is Serializable whatever list class was received; null
        // means no results had arrived yet.
        bundle.putSerializable("letterGridResults",
            leaderboardResults == null ? null : new ArrayList<>(leaderboardResults));
        super.onSaveInstanceState(bundle);
    }

    @Override
    protected void onVisibilityChanged(boolean visible) {
        // Only acts while no results are shown; once showLeaderboard has run, becoming visible
        // changes nothing.
        if (overallItems == null) {
            if (getGameActivity().shouldLoadRewardedAd()) {
                setPanelVisible(true);
                getGameActivity().showAdOrFinish();
            } else {
                showAdAndRequest();
            }
        }
    }

    /**
     * Shows the list (placeholders until results arrive) and hides the ad panel before asking the
     * activity for opponent results.
     */
    private void showAdAndRequest() {
        setPanelVisible(false);
        getGameActivity().loadOpponentResults();
    }

    @Override
    protected int getMenuResource() {
        return R.menu.gameover_overall_toolbar_menu;
    }

    public AdvancedProgressBar getProgressBar() {
        return progressBar;
    }

    /**
     * When the page is hidden nothing happens here; onVisibilityChanged issues the request once
     * the page is shown, if results are still missing.
     */
    public void retryLoad() {
        if (isPageVisible()) {
            showAdAndRequest();
        }
    }

    public void showScoreDistribution(LetterGridScoreDistributionDto distributionDto) {
        int maxScore = getLetterGrid().totalScore;
        int[] scores = new int[10];
        int[] colors = new int[10];
        Arrays.fill(colors, 0xFFE0E0E0);
        // Ten buckets, each covering a tenth of the maximum score
        double intervalWidth = (double) maxScore / 10.0;

        int numberOfPlayers = 0;
        int totalScore = 0;
        int maxScoreCount = 0;

        int ownScore = getGameSolution().gamePlay.score;
        for (Map.Entry<Integer, Integer> entry : distributionDto.numberOfPlayersForScore.entrySet()) {
            int score = entry.getKey();

            // Maps a score to its bucket. With a grid total of 200 the width is 20, so a score of
            // 45 lands in bucket floor(2.25) = 2. A perfect 200 would give 10 and is clamped into
            // the last bucket, 9.
            int i = (int) Math.floor(score / intervalWidth);
            if (i > 9) {
                i = 9;
            }
            int numberOfPlayersInInterval = entry.getValue();
            scores[i] += numberOfPlayersInInterval;
            // Buckets default to light gray; the one holding the player's own score is recoloured.
            if (score == ownScore) {
                colors[i] = GameUiHelper.palette4Color(0);
            }
            // Counts only players with exactly the grid's total, not the whole last bucket.
            if (score == getLetterGrid().totalScore) {
                maxScoreCount = numberOfPlayersInInterval;
            }

            numberOfPlayers += numberOfPlayersInInterval;
            totalScore += numberOfPlayersInInterval * score;
        }

        double averageScore = (double) totalScore / numberOfPlayers;
        // Uses the same player total that the loop summed, so the median walk stops at the middle
        // of the same population.
        MedianCalculator calculator = new MedianCalculator(distributionDto, numberOfPlayers);

        List<BarEntry> entries = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            // Bar x values 0 to 9 match the x-axis range of -0.5 to 9.5 set below, so each bar
            // sits centred in its slot.
            entries.add(new BarEntry(i, scores[i]));
        }
        BarDataSet dataSet = new BarDataSet(entries, "");
        dataSet.setColors(colors);
        BarData data = new BarData(dataSet);
        data.setDrawValues(false);
        data.setHighlightEnabled(false);
        data.setBarWidth(0.66f);

        histogramChart.getAxis(YAxis.AxisDependency.RIGHT).setEnabled(false);
        histogramChart.getAxis(YAxis.AxisDependency.LEFT).setDrawGridLines(false);
        histogramChart.getAxis(YAxis.AxisDependency.LEFT).setAxisMinimum(0);
        histogramChart.getAxis(YAxis.AxisDependency.LEFT).setAxisLineColor(0);
        histogramChart.getAxis(YAxis.AxisDependency.LEFT).setTextColor(0xFFBDBDBD);
        histogramChart.getAxis(YAxis.AxisDependency.LEFT).setTextSize(8);
        histogramChart.getAxis(YAxis.AxisDependency.LEFT).setDrawAxisLine(false);
        histogramChart.setDrawBorders(false);
        histogramChart.getXAxis().setAxisMinimum(-0.5f);
        histogramChart.getXAxis().setAxisMaximum(9.5f);
        histogramChart.getXAxis().setDrawGridLines(false);
        histogramChart.getXAxis().setAxisLineColor(0xFFBDBDBD);
        histogramChart.getXAxis().setAxisLineWidth(0.5f);
        histogramChart.getXAxis().setTextColor(0xFFE0E0E0);
        histogramChart.getXAxis().setTextSize(7);
        histogramChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        histogramChart.getXAxis().setLabelCount(10);
        // Labels only the odd slots, each with its bucket's lower bound. Slot 3 covers 30 to 40
        // percent of the grid total and reads 30%; even slots get an empty label.
        histogramChart.getXAxis().setValueFormatter(new DefaultValueFormatter(0) {
            @Override
            public String getFormattedValue(float v) {
                int value = (int) v;
                if (value == 1) {
                    return "10%";
                } else if (value == 3) {
                    return "30%";
                } else if (value == 5) {
                    return "50%";
                } else if (value == 7) {
                    return "70%";
                } else if (value == 9) {
                    return "90%";
                }
                return "";
            }
        });

        histogramChart.setDrawValueAboveBar(false);
        histogramChart.getLegend().setEnabled(false);
        histogramChart.setData(data);
        histogramChart.setPinchZoom(false);
        histogramChart.notifyDataSetChanged();
        histogramChart.setDoubleTapToZoomEnabled(false);
        // With touch, pinch and double-tap zoom all off, the chart is static.
        histogramChart.setTouchEnabled(false);
        histogramChart.getDescription().setEnabled(false);

        numberOfGamesTextView.setText(String.valueOf(numberOfPlayers));
        totalScoreTextView.setText(String.valueOf(maxScore));
        averageScoreTextView.setText(GameUiHelper.formatNumber(averageScore));
        // Average and median are also shown as a percentage of the grid's total score.
        averageResultTextView.setText(
            GameUiHelper.formatNumber(100 * averageScore / maxScore) + "%");
        medianScoreTextView.setText(GameUiHelper.formatNumber(calculator.getMedian()));
        medianResultTextView.setText(
            GameUiHelper.formatNumber(100 * calculator.getMedian() / maxScore) + "%");
        // With no perfect scores the rate text is left empty, while the count below still shows 0.
        if (maxScoreCount == 0) {
            hundredPercentRateTextView.setText("");
        } else {
            // For example, 3 perfect scores among 60 players gives 5%.
            hundredPercentRateTextView.setText(
                GameUiHelper.formatNumber(100f * maxScoreCount / numberOfPlayers) + "%");
        }

        hundredPercentTextView.setText(String.valueOf(maxScoreCount));

        // The figures come in staggered from 0 to 600 ms, plus the 200 ms base delay inside
        // animateSlideIn. The chart slides in from the other side and starts growing its bars when
        // its own slide starts.
        animateSlideIn(numberOfGamesContainer, 0, false, null);
        animateSlideIn(hundredPercentContainer, 150, false, null);
        animateSlideIn(totalScoreContainer, 300, false, null);
        animateSlideIn(averageScoreContainer, 450, false, null);
        animateSlideIn(medianScoreContainer, 600, false, null);
        animateSlideIn(chartContainer, 300, true, this::animateChart);
        // Fades out the loading label as the real figures arrive.
        ObjectAnimator.ofFloat(getView().findViewById(R.id.loadingTextView),
            View.ALPHA, 1, 0).setDuration(300).start();
    }

    private void animateChart() {
        histogramChart.animateY(2000, Easing.EaseOutSine);
    }

    private void addRowDivider(OverallAdapter adapter) {
        int totalScore = adapter.getTotalScore();
        // Used only when sticky rows are off; otherwise PinnedRowsLayer handles the list.
        RowDividers.addDivider(resultsList, totalScore);
    }

    private void setPanelVisible(boolean adPanelVisible) {
        // INVISIBLE rather than GONE keeps the space of both panels in the layout.
        resultsList.setVisibility(adPanelVisible ? View.INVISIBLE : View.VISIBLE);
        adContainerLayout.setVisibility(adPanelVisible ? View.VISIBLE : View.INVISIBLE);
    }

    private void animateSlideIn(View view, long delay, boolean left,
        Runnable onAnimationWillStart) {
        // The sign sets the start offset. With left true the view starts shifted right by the
        // dimension and moves left to 0; otherwise it starts shifted left and moves right.
        int width = (left ? 1 : -1)
            * getResources().getDimensionPixelSize(
            R.dimen.gameover_overall_fadein_width);
        Animator slide = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, width, 0);
        Animator alpha = ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f);
        AnimatorSet set = new AnimatorSet();
        set.setInterpolator(new DecelerateInterpolator());
        // Every slide lasts 600 ms and begins 200 ms after the given delay.
        set.setDuration(600).setStartDelay(delay + 200);
        set.playTogether(slide, alpha);
        if (onAnimationWillStart != null) {
            // onAnimationStart fires after the start delay, so the callback runs together with the
            // slide rather than when start() is called.
            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    onAnimationWillStart.run();
                }
            });
        }
        set.start();
    }

    public void showLeaderboard(List<LeaderboardItemDto> results) {
        leaderboardResults = results;

        // Built from the results, the page language, the grid's total score and the current user
        // id; its items, total and pinned positions drive the adapter and the pinned layer.
        overallItems = new OverallItems(results, getLanguage(), getLetterGrid().totalScore,
            Words2Application.getPreferences().getUserId());

        OverallAdapter adapter = new OverallAdapter(getGameActivity(), overallItems.getItems(),
            overallItems.getTotalScore());
        resultsList.setAdapter(adapter);
        Words2Application.getService().scheduleFallAnimation(resultsList);
        // A preference chooses between pinned rows that follow scrolling and a plain row divider.
        boolean positionsFollow = Words2Application.getPreferences().isStickyLeaderboardRows();
        if (positionsFollow) {
            // Constructed for its effect on the list; the instance is not kept here.
            new PinnedRowsLayer(resultsList,
                overallItems.getPinnedPositions(),
                getResources().getDimensionPixelSize(R.dimen.gameover_overall_row_height),
                getResources().getDimensionPixelSize(R.dimen.list_top_margin) / 2);
        } else {
            addRowDivider(adapter);
        }
    }
}
