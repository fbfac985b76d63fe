/*
 * Lists the same three discount code formats for the domain layer.
 */
package com.ixtafen.newsfeed.domain.models

enum class DiscountCodeType {
    PLAIN,

    QR_CODE,

    BAR_CODE,
}
