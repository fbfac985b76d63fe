/*
 * A titled progress row with a hex color and an amount; identity is title plus progress, content
 * is title alone.
 */
package app.items

import app.money.Amount
import com.ixtafen.core.resources.ColorResource
import com.ixtafen.core.resources.TextResource
import listadapter.DiffItem

class ProgressItem(
    private val title: String,
    color: String,
    private val progress: Double,
    val amount: Amount,
) : DiffItem {

    val titleResource = TextResource.factory.ofText(title)
    val colorResource = ColorResource.factory.ofHex(color)
    /**
     * Truncates rather than rounds, so a progress of 0.457 gives 45, not 46.
     */
    val percent = (progress * 100).toInt()

    override fun isSameItemAs(other: DiffItem) = other is ProgressItem
            && this.title == other.title && this.progress == other.progress

    override fun hasSameContentAs(other: DiffItem) = other is ProgressItem && this.title == other.title
}
