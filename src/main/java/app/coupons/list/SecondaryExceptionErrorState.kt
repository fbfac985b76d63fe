package app.coupons.list

import app.coupon.CouponStrings
import app.error.ErrorContent
import app.error.createErrorContent
import com.ixtafen.core.exception.AppException
import com.ixtafen.core.resources.TextResource

/**
 * Error state whose title and body are created from the given [AppException]
 * together with the secondary default error title and text.
 *
 * @param exception The exception that caused this error state.
 */
class SecondaryExceptionErrorState(exception: AppException) :
    EmptyState.ErrorEmptyState {

    /**
     * Built once at construction with the secondary defaults. As a plain class, its equality is by
     * identity.
     */
    private val texts: ErrorContent = createErrorContent(
        throwable = exception,
        genericTitle = TextResource.factory.ofString(CouponStrings.SECONDARY_ERROR_TITLE),
        genericBody = TextResource.factory.ofString(CouponStrings.SECONDARY_ERROR_BODY)
    )

    override val title: TextResource = texts.title
    override val body: TextResource = texts.body
}
