/*
 * Supplies the main menu's five pages to a view pager. Each fragment is fetched once through
 * BaseActivityFragment.findOrCreate, and getItem returns those same instances. The reload methods
 * forward to the pages' own refresh, reset and reload calls, so the activity can update some or
 * all of the pages.
 */
package words2.gui.android.activity.mainmenu;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.ui.BaseActivityFragment;

import m8.SecondPageFragment;

public class MainMenuPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
    private final m8.FirstPageFragment firstPage;
    private final SecondPageFragment secondPage;
    private final m8.LastPageFragment lastPage;
    private final m8.ThirdPageFragment thirdPage;
    private final m8.FourthPageFragment fourthPage;

    MainMenuPagerAdapter(FragmentManager fm) {
        super(fm);
        this.firstPage = BaseActivityFragment.findOrCreate(fm, m8.FirstPageFragment.class);
        this.secondPage = BaseActivityFragment.findOrCreate(fm, SecondPageFragment.class);
        this.lastPage = BaseActivityFragment.findOrCreate(fm, m8.LastPageFragment.class);
        this.thirdPage = BaseActivityFragment.findOrCreate(fm, m8.ThirdPageFragment.class);
        this.fourthPage = BaseActivityFragment.findOrCreate(fm, m8.FourthPageFragment.class);
    }

    @Override
    public int getCount() {
        // Must match the number of cases handled in getItem.
        return 5;
    }

    @Override
    public Fragment getItem(int i) {
        final Fragment result;
        // Page order is first, second, third, fourth, last, which differs from the field order;
        // any other index throws IllegalArgumentException.
        switch (i) {
            case 0:
                result = this.firstPage;
                break;
            case 1:
                result = this.secondPage;
                break;
            case 2:
                result = this.thirdPage;
                break;
            case 3:
                result = this.fourthPage;
                break;
            case 4:
                result = this.lastPage;
                break;
            default:
                throw new IllegalArgumentException();
        }
        return result;
    }

    void reloadFirstPage() {
        firstPage.refresh();
    }

    /**
     * The second page is always refreshed; the other three only when all is true.
     */
    void reloadPages(boolean all) {
        secondPage.refresh();
        if (all) {
            lastPage.refresh();
            thirdPage.refresh();
            fourthPage.refresh();
        }
    }

    /**
     * The first page is reset rather than reloaded.
     */
    public void reloadAll() {
        firstPage.reset();
        secondPage.reload();
        lastPage.reload();
        thirdPage.reload();
        fourthPage.reload();
    }
}
