/*
 * Singleton payment error carrying the shared generic error title and body strings.
 */
package payment.core

import api.core.ResourceError
import app.config.CommonStrings

object GenericPaymentError : ResourceError(
    CommonStrings.genericErrorTitle,
    CommonStrings.genericErrorBody
)
