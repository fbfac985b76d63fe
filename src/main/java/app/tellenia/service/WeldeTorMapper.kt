/*
 * Converts card models from the web layer into domain WeldeTor objects by flattening the nested
 * cardDetails and mapping the progress type enum. The list form applies the single-card mapping to
 * each element in order.
 */
package app.tellenia.service

import app.weldetor.WeldeTor
import com.ixtafen.tellenia.data.web.ProgressCalculationTypeModel
import com.ixtafen.tellenia.data.web.WeldeTorModel
import com.ixtafen.tellenia.domain.ProgressCalculationType

/**
 * Null chain and store id lists become empty lists, and chains and stores are always empty here,
 * so only their ids carry over.
 */
fun WeldeTorModel.toWeldeTor(): WeldeTor {
    return WeldeTor(
        cardId = this.cardDetails.cardId,
        title = this.cardDetails.title,
        details = this.cardDetails.details,
        imageUrl = this.cardDetails.imageUrl,
        backgroundImageUrl = this.cardDetails.backgroundImageUrl,
        termsAndConditions = this.cardDetails.termsAndConditions,
        isActive = this.isActive,
        currentProgress = this.currentProgress,
        requiredProgress = this.cardDetails.requiredProgress,
        cardActivatedCount = this.cardActivatedCount,
        cardActivationLimit = this.cardDetails.cardActivationLimit,
        progressCalculationType = this.cardDetails.progressCalculationType.toProgressCalculationType(),
        isSinglePurchase = this.cardDetails.isSinglePurchase,
        chainIds = this.cardDetails.chainIds ?: emptyList(),
        chains = emptyList(),
        stores = emptyList(),
        storeIds = this.cardDetails.storeIds ?: emptyList(),
        startDate = this.cardDetails.startDate,
        endDate = this.cardDetails.endDate
    )
}

fun ProgressCalculationTypeModel.toProgressCalculationType(): ProgressCalculationType {
    // The when has no else, so adding a constant to ProgressCalculationTypeModel stops compilation
    // until it is mapped here.
    return when (this) {
        ProgressCalculationTypeModel.PRODUCT_COUNT -> ProgressCalculationType.PRODUCT_COUNT
        ProgressCalculationTypeModel.PURCHASE_AMOUNT -> ProgressCalculationType.PURCHASE_AMOUNT
        ProgressCalculationTypeModel.STORE_VISIT -> ProgressCalculationType.STORE_VISIT
    }
}

fun List<WeldeTorModel>.toTelleNia(): List<WeldeTor> {
    // An empty list maps to an empty list.
    return this.map { it.toWeldeTor() }
}
