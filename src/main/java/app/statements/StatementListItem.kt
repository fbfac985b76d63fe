/*
 * Sets out the fields and actions of a selectable statement list entry for a diffing list adapter,
 * where an entry's key alone decides both identity and content equality.
 */
package app.statements

import com.ixtafen.core.resources.TextResource
import listadapter.DiffItem

abstract class StatementListItem : DiffItem {
    abstract val key: String
    abstract val title: TextResource
    abstract val body: TextResource
    abstract val amount: TextResource
    abstract val receiptId: String

    open fun isSelectable() = true
    /**
     * Despite its name, this returns true when the title has text.
     */
    open fun isTitleEmpty() = title.isNotEmpty()

    abstract fun dispatchAction()

    /**
     * Since this delegates here, an item whose other fields change but whose key stays the same
     * counts as unchanged and is not redrawn.
     */
    override fun isSameItemAs(other: DiffItem): Boolean {
        return hasSameContentAs(other)
    }

    override fun hasSameContentAs(other: DiffItem): Boolean {
        return other is StatementListItem && key == other.key
    }
}
