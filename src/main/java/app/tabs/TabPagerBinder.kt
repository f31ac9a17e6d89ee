package app.tabs

import androidx.fragment.app.o_2
import androidx.viewpager.widget.ViewPager
import app.callback.LanguageCallback
import com.google.android.material.tabs.TabLayout
import words2.gui.android.util.AbstractManagedFragment
import app.ui.ViewClicks
import words2.gui.android.view.DisableableViewPager

open class TabPagerBinder(viewPager: DisableableViewPager,
                          private val tabLayout: TabLayout,
                          private val fragmentAdapter: o_2,
                          selectedIndex: Int,
                          private val selectedIndexChangeListener: LanguageCallback<Int>) : TabLayout.d_2, ViewPager.j_2 {

    private val viewPager = viewPager

    var selectedIndex = -1
        private set

    init {
        // Selection and listener registration wait until the pager is ready; until then
        // selectedIndex stays -1.
        ViewClicks.runWhenReady(viewPager) {
            viewPager.M(selectedIndex, false)
            tabLayout.M(tabLayout.B(selectedIndex), true)
            setSelectedFragment(selectedIndex)
            // Listeners are added only after the initial selection, so setting it does not fire
            // the change callbacks.
            tabLayout.h(this)
            viewPager.c(this)
        }
    }

    private fun setSelectedFragment(index: Int) {
        // -1 means nothing is selected yet, as on the first call from init, so there is no
        // fragment to deactivate.
        if (selectedIndex != -1) {
            // Deselect the current fragment
            val currFragment = fragmentAdapter.p(selectedIndex) as AbstractManagedFragment<*>
            currFragment.setActive(false)
        }

        selectedIndex = index

        val currFragment = fragmentAdapter.p(selectedIndex) as AbstractManagedFragment<*>
        currFragment.setActive(true)

        selectedIndexChangeListener.onChanged(selectedIndex)
    }

    // ViewPager.j_2 method stubs
    override fun a(p0: Int, p1: Float, p2: Int) = Unit
    override fun b(p0: Int) = Unit

    override fun c(position: Int) {
        // Remove this listener from the tabs before selecting one, so the tab selection is not fed
        // back into the pager.
        tabLayout.J(this)

        tabLayout.L(tabLayout.B(position))
        setSelectedFragment(position)

        tabLayout.h(this)
    }

    // TabLayout.d_2 method stubs
    override fun d(tab: TabLayout.g_2) = Unit
    override fun e(tab: TabLayout.g_2) = Unit

    override fun f(tab: TabLayout.g_2) {
        val tabPos = tabLayout.selectedTabPosition

        // A tab whose fragment fails this check is ignored; the pager and active fragment stay
        // where they were.
        if (!fragmentAdapter.p(tabPos).h0()) {
            return
        }

        // Detach this listener from the pager while moving it, so the page change it triggers is
        // not handled again as a pager event.
        viewPager.I(this)

        setSelectedFragment(tabPos)
        viewPager.currentItem = tabPos

        viewPager.c(this)
    }

    fun setInteractive(isInteractive: Boolean) {
        tabLayout.isEnabled = isInteractive
        viewPager.setSwipeEnabled(isInteractive)
    }
}
