package dao

import app.weldetor.WeldeTor
import com.ixtafen.tellenia.data.db.ProgressCalculationTypeModel
import com.ixtafen.tellenia.data.db.WeldeTorEntity
import com.ixtafen.tellenia.domain.ProgressCalculationType

/** Stored rows as stamp cards; the chains and stores are filled in later from their own repositories. */
internal fun List<WeldeTorEntity>.toDomain(): List<WeldeTor> = map {
    // The row's id becomes cardId; every other stored field is copied under the same name.
    WeldeTor(
        cardId = it.id,
        title = it.title,
        details = it.details,
        imageUrl = it.imageUrl,
        backgroundImageUrl = it.backgroundImageUrl,
        termsAndConditions = it.termsAndConditions,
        isActive = it.isActive,
        currentProgress = it.currentProgress,
        requiredProgress = it.requiredProgress,
        cardActivatedCount = it.cardActivatedCount,
        cardActivationLimit = it.cardActivationLimit,
        progressCalculationType = when (it.progressCalculationType) {
            // The when covers every storage constant, so a constant added to that enum stops this
            // mapper from compiling until it gets a branch.
            ProgressCalculationTypeModel.PRODUCT_COUNT -> ProgressCalculationType.PRODUCT_COUNT
            ProgressCalculationTypeModel.PURCHASE_AMOUNT -> ProgressCalculationType.PURCHASE_AMOUNT
            ProgressCalculationTypeModel.STORE_VISIT -> ProgressCalculationType.STORE_VISIT
        },
        isSinglePurchase = it.isSinglePurchase,
        chainIds = it.chainIds,
        chains = emptyList(),
        storeIds = it.storeIds,
        stores = emptyList(),
        startDate = it.startDate,
        endDate = it.endDate,
    )
}

/** Stamp cards as rows of the TelleNia table. */
internal fun List<WeldeTor>.toEntities(): List<WeldeTorEntity> = map {
    // cardId is stored as the row id; the chains and stores lists are not written.
    WeldeTorEntity(
        id = it.cardId,
        title = it.title,
        details = it.details,
        imageUrl = it.imageUrl,
        backgroundImageUrl = it.backgroundImageUrl,
        termsAndConditions = it.termsAndConditions,
        requiredProgress = it.requiredProgress,
        cardActivationLimit = it.cardActivationLimit,
        chainIds = it.chainIds,
        storeIds = it.storeIds,
        startDate = it.startDate,
        endDate = it.endDate,
        cardActivatedCount = it.cardActivatedCount,
        isActive = it.isActive,
        currentProgress = it.currentProgress,
        progressCalculationType = when (it.progressCalculationType) {
            ProgressCalculationType.PRODUCT_COUNT -> ProgressCalculationTypeModel.PRODUCT_COUNT
            ProgressCalculationType.PURCHASE_AMOUNT -> ProgressCalculationTypeModel.PURCHASE_AMOUNT
            ProgressCalculationType.STORE_VISIT -> ProgressCalculationTypeModel.STORE_VISIT
        },
        isSinglePurchase = it.isSinglePurchase,
    )
}
