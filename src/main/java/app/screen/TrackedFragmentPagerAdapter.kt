/*
 * ViewPager2 adapter whose subclasses build the pages. Each new page fragment is handed to a
 * FragmentTracker to observe its lifecycle before it is returned. Item ids stay the default, which
 * equals the position. By default, each adapter gets its own tracker.
 */
package app.screen

import androidx.fragment.app.Fragment
import com.ixtafen.core.ui.toolbars.PageTitleProvider

abstract class TrackedFragmentPagerAdapter(
    fragment: BaseFragment<*, *>,
    private val currentFragmentTracker: FragmentTracker = FragmentTracker()
) : androidx.viewpager2.adapter.FragmentStateAdapter(fragment), PageTitleProvider {
    final override fun createFragment(position: Int): Fragment {
        val child = createPageFragment(position)
        currentFragmentTracker.observeFragmentLifecycle(child)
        return child
    }

    final override fun getItemId(position: Int): Long {
        return super<androidx.viewpager2.adapter.FragmentStateAdapter>.getItemId(position)
    }

    abstract fun createPageFragment(position: Int): Fragment
}
