package app.ui.support

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator as x_2
import decor.scrollToPositionIfInRange
import listadapter.BaseListAdapter
import listadapter.DiffItem

fun configure(
    recyclerView: RecyclerView,
    hasFixedSize: Boolean?,
    itemDecoration: RecyclerView.o_2?,
    supportChangeAnimation: Boolean?
) {
    // A null argument leaves that setting unchanged.
    hasFixedSize?.let { recyclerView.setHasFixedSize(it) }
    itemDecoration?.let { recyclerView.j(it) }
    // Ignored when the item animator is not an x_2.
    supportChangeAnimation?.let { (recyclerView.itemAnimator as? x_2)?.R(it) }
}

fun setItems(recyclerView: RecyclerView, items: List<DiffItem>) {
    // A null adapter makes this a no-op. Any adapter other than BaseListAdapter makes the cast
    // throw.
    val adapter = recyclerView.adapter as BaseListAdapter?
    adapter?.submitItems(items)
}

fun setItemsAndScrollTo(recyclerView: RecyclerView, items: List<DiffItem>, position: Int?) {
    val adapter = recyclerView.adapter as BaseListAdapter?

    adapter?.submitItemsWithCallback(items) {
        // Runs after the items are applied, so position indexes the new list.
        position?.let { recyclerView.scrollToPositionIfInRange(it) }
    }
}
