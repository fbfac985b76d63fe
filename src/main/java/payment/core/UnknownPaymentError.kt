/*
 * Class form of the generic payment error; each construction yields a new instance.
 */
package payment.core

import api.core.ResourceError
import app.config.CommonStrings

class UnknownPaymentError : ResourceError(
    CommonStrings.genericErrorTitle,
    CommonStrings.genericErrorBody
)
