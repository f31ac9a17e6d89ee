/*
 * Callback interface with one no-argument notice of a failed ad load.
 */
package ads.listener;

public interface AdLoadListener {

    void onAdFailedToLoad();

}
