/*
 * Holds the identifying and price details of a payment session, plus a shared placeholder whose
 * payment id marks an info as empty.
 */
package com.ixtafen.payment.data.managers

import app.money.Amount

data class PaymentSessionInfo(
    val paymentId: String,
    val storeId: String?,
    val storeName: String,
    val amount: Amount,
    val storeChainId: String
) {

    /**
     * Only the payment id is compared: any info whose paymentId is "-" counts as invalid, whatever
     * its store or amount.
     */
    fun isValid() = paymentId != EMPTY.paymentId

    companion object {
        private val EMPTY_AMOUNT = Amount("", 0f)
        private val EMPTY = PaymentSessionInfo("-", null, "", EMPTY_AMOUNT, "")

        val empty get() = EMPTY
    }

}
