/*
 * Default no-data empty state with the coupon title and body strings; as a NoDataEmptyState it
 * gets the no-data image and no action button.
 */
package app.coupons.list

import app.coupon.CouponStrings
import com.ixtafen.core.resources.TextResource

/**
 * Displayed when the ViewModel received no data.
 */
data class NoDataState(
    override val title: TextResource = TextResource.factory.ofString(CouponStrings.NO_DATA_TITLE),
    override val body: TextResource = TextResource.factory.ofString(CouponStrings.NO_DATA_BODY)
) : EmptyState.NoDataEmptyState {
    override fun toString(): String = "NoData(title=$title, body=$body)"
}
