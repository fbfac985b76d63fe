/*
 * Diffable list row holding one coupon group title; two rows count as the same item when their
 * titles are equal.
 */
package app.coupons5

import com.ixtafen.core.resources.TextResource
import listadapter.DiffItem

data class CouponGroupTitleViewModel(
    val title: TextResource,
) : DiffItem {
    override fun hasSameContentAs(other: DiffItem): Boolean {
        return other == this
    }

    override fun isSameItemAs(other: DiffItem): Boolean {
        return other is CouponGroupTitleViewModel && other.title == title
    }
}
