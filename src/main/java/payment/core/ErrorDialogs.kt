/*
 * Supplies payment failure helpers: a check on whether a failure leaves the server-side outcome
 * known, and the payment-loading error dialog.
 */
package payment.core

import api.core.isNetworkError
import app.dialogs.errorDialog
import app.di3.StringRes
import app.error.ErrorContent
import com.ixtafen.core.error.exception.ApiException
import com.ixtafen.core.resources.TextResource

/**
 * An ApiException with status 503, or a network error, gives false; status 500 gives true.
 */
fun Throwable.isServerSideResultKnown() = !(this is ApiException && httpStatusCode > 500) && !isNetworkError()

fun createErrorDialog(): ErrorContent = errorDialog {
    title  = TextResource.ofString(StringRes.paymentLoadingFailed)
    body   = TextResource.ofString(StringRes.paymentLoadingFailedBody)
}
