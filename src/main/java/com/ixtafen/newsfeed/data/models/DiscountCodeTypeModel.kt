/*
 * Lists the three discount code formats for the data layer.
 */
package com.ixtafen.newsfeed.data.models

enum class DiscountCodeTypeModel {
    PLAIN,

    QR_CODE,

    BAR_CODE,
}
