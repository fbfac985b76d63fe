/*
 * A titled row showing a cash-earnings fraction as a whole percent; identity is title plus
 * fraction, content is title alone.
 */
package app.items

import app.navigation3.HalvedBlob
import com.ixtafen.core.resources.TextResource
import java.math.BigDecimal
import listadapter.DiffItem

class CashEarningsItem(
    private val title: String,
    private val cashEarningsPercentage: Double,
    val onAboutClick: () -> Unit,
) : DiffItem {

    val titleResource = TextResource.factory.ofText(title)
    /**
     * The fraction moves two places and is truncated, so 0.125 becomes 12.5 and then 12.
     */
    val percentText = TextResource.factory.ofString(HalvedBlob.percentFormat, BigDecimal.valueOf(cashEarningsPercentage).movePointRight(2).toInt().toString())

    override fun isSameItemAs(other: DiffItem) = other is CashEarningsItem
            && this.title == other.title && this.cashEarningsPercentage == other.cashEarningsPercentage

    override fun hasSameContentAs(other: DiffItem) = other is CashEarningsItem && this.title == other.title
}
