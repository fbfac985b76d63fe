/*
 * Header item for a coupon group, compared by the list adapter's diffing through equals and title
 * identity.
 */
package coupon.ui

import com.ixtafen.core.resources.ColorResource
import com.ixtafen.core.resources.TextResource
import listadapter.DiffItem

class CouponGroupTitleViewModel(
    val chainColor: ColorResource,
    val title: TextResource
): DiffItem {

    /**
     * Content equality uses full equals, so a changed chainColor counts as a content change.
     */
    override fun hasSameContentAs(other: DiffItem): Boolean {
        return other == this
    }

    /**
     * Identity rests on the title alone, so a header keeps its position when only its colour
     * changes.
     */
    override fun isSameItemAs(other: DiffItem): Boolean {
        return other is CouponGroupTitleViewModel && other.title == title
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CouponGroupTitleViewModel) return false

        if (chainColor != other.chainColor) return false
        if (title != other.title) return false

        return true
    }

    /**
     * The hash combines the same two fields that equals compares, so equal items have equal
     * hashes.
     */
    override fun hashCode(): Int {
        var result = chainColor.hashCode()
        result = 31 * result + title.hashCode()
        return result
    }

    override fun toString(): String {
        return "CalgaryCouponGroupTitleViewModel(chainColor=$chainColor, title=$title)"
    }
}
