/*
 * Shows a list of action items as a RecyclerView that is added to a container and shifted down to
 * the anchor's bottom edge, and removes it again. The list field links show and dismiss: a second
 * show while the menu is open does nothing, and so does a dismiss while it is closed. Each real
 * open or close is reported to the listener exactly once.
 */
package ui.menu

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A menu of [items] shown in [container] below an anchor view; [listener] hears when it opens and
 * when it is dismissed.
 */
class PopupMenu(
    private val container: ViewGroup,
    private val listener: PopupMenuListener,
    private val items: List<ActionItem>,
) {
    private var menuAdapter = MenuAdapter()
    private var list: RecyclerView? = null

    /**
     * Takes effect only for the next show, because an open list keeps the adapter it was given.
     */
    fun setMenuAdapter(adapter: MenuAdapter) {
        menuAdapter = adapter
    }

    fun show(anchor: View) {
        if (list != null) return
        val view = RecyclerView(container.context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = menuAdapter
            translationY = anchor.bottom.toFloat()
        }
        menuAdapter.submitList(items)
        container.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        list = view
        listener.onMenuShown()
    }

    fun dismiss() {
        val view = list ?: return
        container.removeView(view)
        list = null
        listener.onMenuDismissed()
    }
}
