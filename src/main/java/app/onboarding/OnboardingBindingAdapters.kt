@file:JvmName("OnboardingBindingAdapters")

package app.onboarding

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.ixtafen.core.ui.toolbars.ToolbarView

/** Shows the given page of the wizard's pager. */
fun setCurrentPage(recyclerView: RecyclerView, currentPage: Int) {
    if (recyclerView.adapter?.itemCount ?: 0 > currentPage) {
        recyclerView.smoothScrollToPosition(currentPage)
    }
}

/**
 * Hands the pages to the pager (a horizontal list snapping to one page) and reports the page a
 * swipe settles on to onPageSelected.
 */
fun setPages(
    recyclerView: RecyclerView,
    pages: List<OnboardingPageModel>?,
    snap: Boolean,
    onPageSelected: ((Int) -> Unit)?,
) {
    if (recyclerView.layoutManager == null) {
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.HORIZONTAL, false)
        if (snap) PagerSnapHelper().attachToRecyclerView(recyclerView)
    }
    @Suppress("UNCHECKED_CAST")
    (recyclerView.adapter as? OnboardingPageAdapter)?.submitList(pages)
    recyclerView.clearOnScrollListeners()
    if (onPageSelected != null) {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            private var swiped = false

            override fun onScrollStateChanged(view: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) swiped = true
                if (newState != RecyclerView.SCROLL_STATE_IDLE || !swiped) return
                swiped = false
                val position = (view.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
                if (position != RecyclerView.NO_POSITION) onPageSelected(position)
            }
        })
    }
}

/** Moves the bottom fade by the given offset. */
fun setFadeOffset(view: View, fadeOffset: Float) {
    view.translationY = fadeOffset
}

/** Lifts the toolbar over scrolled content. */
fun setToolbarElevation(toolbar: ToolbarView, elevation: Float) {
    toolbar.elevation = elevation
}
