package app.coupons.list

import app.coupon.CouponStrings
import app.error.ErrorContent
import app.error.createErrorContent
import com.ixtafen.core.exception.AppException
import com.ixtafen.core.resources.TextResource

/**
 * Error state whose title and body are created from the given [AppException]
 * together with the default coupon error title and text.
 *
 * @param exception The exception that caused this error state.
 */
class ExceptionErrorState(exception: AppException) :
    EmptyState.ErrorEmptyState {

    /**
     * Built once at construction, and title and body are read from it. This is not a data class,
     * so equality is by identity.
     */
    private val texts: ErrorContent = createErrorContent(
        throwable = exception,
        genericTitle = TextResource.factory.ofString(CouponStrings.ERROR_TITLE),
        genericBody = TextResource.factory.ofString(CouponStrings.ERROR_BODY)
    )

    override val title: TextResource = texts.title
    override val body: TextResource = texts.body
}
