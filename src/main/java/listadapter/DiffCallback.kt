/*
 * Passes DiffUtil's identity and content checks to the items' own isSameItemAs and
 * hasSameContentAs.
 */
package listadapter

import androidx.recyclerview.widget.DiffUtil

open class DiffCallback<IVM : DiffItem> : DiffUtil.ItemCallback<IVM>() {
    override fun areItemsTheSame(oldItem: IVM, newItem: IVM): Boolean {
        return oldItem.isSameItemAs(newItem)
    }

    override fun areContentsTheSame(oldItem: IVM, newItem: IVM): Boolean {
        return oldItem.hasSameContentAs(newItem)
    }
}
