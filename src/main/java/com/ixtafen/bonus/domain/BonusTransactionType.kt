/*
 * Names the kinds of bonus transaction, from payments and refunds to adjustments.
 */
package com.ixtafen.bonus.domain

enum class BonusTransactionType {

    PAYMENT,

    REFUND,

    FIXED_BONUS,
    EMPLOYEE_BONUS,

    BONUS_ADJUSTMENT,
    UNKNOWN
}
