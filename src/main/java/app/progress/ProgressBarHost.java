package app.progress;

import words2.gui.android.view.AdvancedProgressBar;

/**
 * A screen whose progress bar is not the view with the id progress.
 */
public interface ProgressBarHost {
    AdvancedProgressBar getProgressBar();
}
