/*
 * Helpers that apply RecyclerView options and feed item lists to its BaseListAdapter through
 * submitList.
 */
@file:JvmName("RecyclerViewExtensionsKt")

package app.ui.support

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator as x_2
import decor.scrollToPositionIfInRange
import listadapter.BaseListAdapter
import listadapter.DiffItem

fun configure(
    recyclerView: RecyclerView,
    hasFixedSize: Boolean?,
    itemDecoration: RecyclerView.ItemDecoration?,
    supportChangeAnimation: Boolean?
) {
    // Each option is applied only when it is non-null.
    hasFixedSize?.let { recyclerView.setHasFixedSize(it) }
    itemDecoration?.let { recyclerView.addItemDecoration(it) }
    // This is ignored unless the item animator is a SimpleItemAnimator.
    supportChangeAnimation?.let { (recyclerView.itemAnimator as? x_2)?.supportsChangeAnimations = it }
}

fun setItems(recyclerView: RecyclerView, items: List<DiffItem>) {
    // The adapter must be a BaseListAdapter or null, and a null adapter makes the call a no-op.
    @Suppress("UNCHECKED_CAST")
    val adapter = recyclerView.adapter as BaseListAdapter<DiffItem, *>?
    adapter?.submitList(items)
}

fun setItemsAndScrollTo(recyclerView: RecyclerView, items: List<DiffItem>, position: Int?) {
    @Suppress("UNCHECKED_CAST")
    val adapter = recyclerView.adapter as BaseListAdapter<DiffItem, *>?

    adapter?.submitList(items) {
        // This runs after the list is committed, so the position is checked against the new items.
        position?.let { recyclerView.scrollToPositionIfInRange(it) }
    }
}
