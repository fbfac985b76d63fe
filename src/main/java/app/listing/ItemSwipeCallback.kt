/*
 * Divider decoration that draws a horizontal divider only for view type 1, which the adapter gives
 * chain rows.
 */
package app.listing

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import decor.DividerItemDecoration

class ItemSwipeCallback(context: Context) : DividerItemDecoration(context) {

    override fun hasHorizontalDivider(viewHolder: RecyclerView.ViewHolder, parent: RecyclerView) =
        viewHolder.itemViewType == 1
}
