package app.tabs;

/**
 * The heading row above the players of one rating class.
 */
public class RankHeaderItem {
    public final int classNumber;

    public RankHeaderItem(int classNumber) {
        this.classNumber = classNumber;
    }
}
