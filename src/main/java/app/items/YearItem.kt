/*
 * A row for one year's amount. Diffing uses year plus amount as identity but year alone as
 * content, so a new amount makes a different item.
 */
package app.items

import app.money.Amount
import app.navigation3.HalvedBlob
import com.ixtafen.core.resources.TextResource
import listadapter.DiffItem

class YearItem(private val year: Int, val amount: Amount) : DiffItem {

    val yearText = TextResource.factory.ofString(HalvedBlob.yearFormat, year.toString())

    override fun isSameItemAs(other: DiffItem) = other is YearItem
            && this.year == other.year && this.amount == other.amount

    override fun hasSameContentAs(other: DiffItem) = other is YearItem && this.year == other.year
}
