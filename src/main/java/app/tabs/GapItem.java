package app.tabs;

/**
 * A leaderboard row that stands for the skipped ranks between two shown ones.
 */
public class GapItem {
}
