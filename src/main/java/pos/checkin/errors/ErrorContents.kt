/*
 * Builds the check-in error dialog content for a throwable: three DalneVioException subtypes get
 * fixed check-in title and body text, and every other throwable is handed to applyErrorContent.
 */
package pos.checkin.errors

import app.checkin.CheckInStrings
import app.dialogs.createContentFromThrowable
import app.error.ErrorContent
import app.error.applyErrorContent
import com.ixtafen.core.resources.TextResource.Companion.toTextResource
import com.ixtafen.dalnevio.domain.DalneVioException

internal fun buildErrorContent(throwable: Throwable): ErrorContent {
    // The lambda's argument may be null; in that case the original throwable is used to choose the
    // wording.
    return createContentFromThrowable(throwable) { errorContent(this, it ?: throwable) }
}

/**
 * Fills the given content in place rather than returning a new one, and each check-in branch sets
 * title and body together.
 */
private fun errorContent(
    errorContentBuilder: ErrorContent,
    t: Throwable
) {
    // Only these three DalneVioException subtypes get check-in wording. Any new subtype falls to
    // else until it is added here.
    when (t) {
        is DalneVioException.CheckInBlockedException -> {
            errorContentBuilder.title = CheckInStrings.checkInBlockedTitle.toTextResource()
            errorContentBuilder.body = CheckInStrings.checkInBlockedMessage.toTextResource()
        }

        is DalneVioException.PaymentLocationNotFoundException -> {
            errorContentBuilder.title = CheckInStrings.paymentLocationNotFoundTitle.toTextResource()
            errorContentBuilder.body = CheckInStrings.paymentLocationNotFoundMessage.toTextResource()
        }

        is DalneVioException.PaymentLocationIsLockedException -> {
            errorContentBuilder.title = CheckInStrings.paymentLocationLockedTitle.toTextResource()
            errorContentBuilder.body = CheckInStrings.paymentLocationLockedMessage.toTextResource()
        }

        else -> {
            errorContentBuilder.applyErrorContent(t)
        }
    }
}
