/* Stand-in for the Google Mobile Ads SDK as this app uses it (no ad network here): ads load at once and a shown ad reports its reward and closes. */
package ads;

public class RewardInfo {
    private final String type;
    private final int amount;

    public RewardInfo(String type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public String getType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }
}
