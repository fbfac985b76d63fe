package app.binding2

import androidx.viewpager2.widget.ViewPager2

/** The pager's page as a screen asks for it. */
object ViewPagerBindings {

    /** Shows the page at [position] at once, without the scroll. */
    @JvmStatic
    fun setCurrentItem(pager: ViewPager2, position: Int) {
        pager.setCurrentItem(position, false)
    }
}
