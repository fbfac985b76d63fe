/*
 * Holds one serializable bonus entry, whose createdAt needs a contextual serializer, and derives
 * an Instant and a text key from its fields.
 */
package com.ixtafen.bonus.data.coop

import kotlinx.datetime.Instant
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import app.ext.toInstant
import kotlinx.datetime.LocalDateTime as DateTimeValue

/**
 * A missing title decodes as empty, while orderCode and bonusType may be null.
 */
@Serializable
data class BonusItem(
    val id: Long,
    val orderCode: String?,
    @Contextual val createdAt: DateTimeValue,
    val amount: Float, val transactionType: BonusTransactionType, val bonusType: BonusType?,
    val entryId: Long,
    val title: String = "",
) {
    val createdAtInstant: Instant
        get() = createdAt.toInstant()

    /**
     * Joins with dashes, so a null orderCode reads as null, for example 5-7-null.
     */
    val key: String
        get() = "$id-$entryId-$orderCode"
}
