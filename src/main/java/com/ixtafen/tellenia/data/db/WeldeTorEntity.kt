/*
 * Immutable data holder with seventeen properties, including two progress floats, a start and end
 * Instant and a progress calculation type; only backgroundImageUrl and cardActivationLimit may be
 * null.
 */
package com.ixtafen.tellenia.data.db

import androidx.annotation.Keep
import kotlinx.datetime.Instant

/**
 * Keep stops R8 or ProGuard from removing or renaming this class.
 */
@Keep
data class WeldeTorEntity(
    val id: String,
    val title: String,
    val details: String,
    val imageUrl: String,
    val backgroundImageUrl: String?,
    val termsAndConditions: String,
    val requiredProgress: Float,
    val cardActivationLimit: Int?,
    val chainIds: List<String>,
    val storeIds: List<String>,
    val startDate: Instant,
    val endDate: Instant,
    val cardActivatedCount: Int,
    val isActive: Boolean,
    val currentProgress: Float,
    val progressCalculationType: ProgressCalculationTypeModel,
    val isSinglePurchase: Boolean
)
