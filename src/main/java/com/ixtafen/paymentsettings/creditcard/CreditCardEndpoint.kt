/*
 * Names the two credit card operations; @Keep protects them from shrinking.
 */
package com.ixtafen.paymentsettings.creditcard

import androidx.annotation.Keep

@Keep
enum class CreditCardEndpoint {
    ADD,
    CHANGE,
}
