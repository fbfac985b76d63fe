/*
 * Lists three payment option action kinds: selectable, expandable, and a plain action.
 */
package com.ixtafen.payment.options

enum class PaymentOptionAction {
    SELECTABLE,
    EXPANDABLE,
    ACTION
}
