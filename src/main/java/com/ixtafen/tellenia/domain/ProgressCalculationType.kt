/*
 * Lists three progress calculation kinds as plain constants, with no data or behaviour.
 */
package com.ixtafen.tellenia.domain

enum class ProgressCalculationType {
    PRODUCT_COUNT,
    PURCHASE_AMOUNT,
    STORE_VISIT
}
