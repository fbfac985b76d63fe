/*
 * A plain RecyclerView holder that only wraps the given view.
 */
package app.months

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
