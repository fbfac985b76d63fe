/*
 * Plain, non-serializable holder pairing an option id and method type with untyped parameters and
 * scopes.
 */
package com.ixtafen.payment.data

data class ConfirmedPaymentOption(
    val id: String,
    val type: PaymentMethod.Type,
    val parameters: Map<String, Any>,
    val scopes: Set<String>,
)
