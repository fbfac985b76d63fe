package app.items

import app.money.Amount
import app.navigation3.HalvedBlob
import com.ixtafen.core.resources.TextResource
import listadapter.DiffItem
import pelrifen.Breakdown

class BreakdownItem(
    private val year: Int,
    val amount: Amount,
    val breakdownItems: List<Breakdown>,
    val onAboutClick: () -> Unit,
) : DiffItem {

    val yearText = TextResource.factory.ofString(HalvedBlob.yearFormat, year.toString())

    /**
     * Identity compares year and the breakdown list by equals; content compares year and amount.
     * Neither check looks at onAboutClick.
     */
    override fun isSameItemAs(other: DiffItem) = other is BreakdownItem
            && this.year == other.year && this.breakdownItems == other.breakdownItems

    override fun hasSameContentAs(other: DiffItem) = other is BreakdownItem && this.year == other.year
            && this.amount == other.amount
}
