/*
 * A list row showing an amount with a formatted date and an about-click callback. It also provides
 * the DiffItem checks that the list uses to compare rows.
 */
package app.coupon.list

import app.coupon.R
import app.ext.toLocalDateTime
import app.money.Amount
import com.ixtafen.core.resources.TextResource
import com.ixtafen.core.ui.datetime.DateTimeAttribute
import datetime.DateTimeTextResource
import kotlinx.datetime.Instant
import listadapter.DiffItem

class CouponAmountItem(private val date: Instant, val amount: Amount, val onAboutClick: () -> Unit) : DiffItem {
    /**
     * Built once at construction from the day, month and year of date.
     */
    val dateText = TextResource.ofString(R.string.coupon_date_overview_item, DateTimeTextResource(DateTimeAttribute.DAY_MONTH_YEAR, date.toLocalDateTime()))

    override fun hasSameContentAs(other: DiffItem): Boolean {
        return other is CouponAmountItem && date == other.date
    }

    override fun isSameItemAs(other: DiffItem): Boolean {
        return other is CouponAmountItem && date == other.date && amount == other.amount
    }
}
