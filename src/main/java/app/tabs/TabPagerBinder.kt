/*
 * Keeps a ViewPager and a TabLayout on the same page and tracks which fragment is visible. Setup
 * waits until the pager is ready, applies the initial index to both views and only then registers
 * itself as listener. A swipe arrives through onPageSelected and a tab tap through onTabSelected.
 * Both paths end in setSelectedFragment, which hides the old fragment, shows the new one and
 * reports the index.
 */
package app.tabs

import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import app.callback.LanguageCallback
import com.google.android.material.tabs.TabLayout
import app.ui.BaseActivityFragment
import app.ui.ViewClicks
import words2.gui.android.view.DisableableViewPager

open class TabPagerBinder(viewPager: DisableableViewPager,
                          private val tabLayout: TabLayout,
                          private val fragmentAdapter: FragmentPagerAdapter,
                          selectedIndex: Int,
                          private val selectedIndexChangeListener: LanguageCallback<Int>) : TabLayout.OnTabSelectedListener, ViewPager.OnPageChangeListener {

    private val viewPager = viewPager

    /**
     * -1 means nothing is selected yet, so the first setSelectedFragment call has no fragment to
     * hide.
     */
    var selectedIndex = -1
        private set

    init {
        ViewClicks.runWhenReady(viewPager) {
            viewPager.setCurrentItem(selectedIndex, false)
            tabLayout.selectTab(tabLayout.getTabAt(selectedIndex), true)
            setSelectedFragment(selectedIndex)
            // The listeners are added after the initial selectTab and setCurrentItem, so that
            // setup does not fire onTabSelected or onPageSelected.
            tabLayout.addOnTabSelectedListener(this)
            viewPager.addOnPageChangeListener(this)
        }
    }

    private fun setSelectedFragment(index: Int) {
        if (selectedIndex != -1) {
            // Deselect the current fragment
            val currFragment = fragmentAdapter.getItem(selectedIndex) as BaseActivityFragment<*>
            currFragment.setVisibleHint(false)
        }

        selectedIndex = index

        val currFragment = fragmentAdapter.getItem(selectedIndex) as BaseActivityFragment<*>
        currFragment.setVisibleHint(true)

        selectedIndexChangeListener.onResult(selectedIndex)
    }

    // ViewPager.OnPageChangeListener method stubs
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit
    override fun onPageScrollStateChanged(state: Int) = Unit

    override fun onPageSelected(position: Int) {
        // Detaching the tab listener while the tab is selected here stops onTabSelected from
        // running setSelectedFragment a second time for the same swipe.
        tabLayout.removeOnTabSelectedListener(this)

        tabLayout.selectTab(tabLayout.getTabAt(position))
        setSelectedFragment(position)

        tabLayout.addOnTabSelectedListener(this)
    }

    // TabLayout.OnTabSelectedListener method stubs
    override fun onTabReselected(tab: TabLayout.Tab) = Unit
    override fun onTabUnselected(tab: TabLayout.Tab) = Unit

    override fun onTabSelected(tab: TabLayout.Tab) {
        val tabPos = tabLayout.selectedTabPosition

        // A tap on a tab whose fragment is not added yet is ignored, so the pager and
        // selectedIndex keep their old values.
        if (!fragmentAdapter.getItem(tabPos).isAdded) {
            return
        }

        viewPager.removeOnPageChangeListener(this)

        setSelectedFragment(tabPos)
        viewPager.currentItem = tabPos

        viewPager.addOnPageChangeListener(this)
    }

    /**
     * Tab taps and pager swiping are switched on or off together.
     */
    fun setInteractive(isInteractive: Boolean) {
        tabLayout.isEnabled = isInteractive
        viewPager.setSwipeEnabled(isInteractive)
    }
}
