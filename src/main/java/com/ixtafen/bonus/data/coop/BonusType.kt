/*
 * Lists bonus categories under their serialized names, each holding the string resource used for
 * its label. Several constants can share one resource, so resId does not identify a category
 * uniquely and cannot be mapped back to a single constant.
 */
package com.ixtafen.bonus.data.coop

import androidx.annotation.StringRes
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import resources.BlobView

@Serializable
@OptIn(ExperimentalSerializationApi::class)
enum class BonusType(
    @StringRes val resId: Int,
) {
    /**
     * Declaration order sets ordinals and entries order only; the serialized form comes from each
     * SerialName.
     */
    @SerialName("CoopBank")
    COOP_BANK(resId = BlobView.bonusTypeCoopBank),

    @SerialName("Diverse")
    DIVERSE(resId = BlobView.bonusTypeDiverse),

    @SerialName("Employee")
    EMPLOYEE(resId = BlobView.bonusTypeEmployee),

    @SerialName("Fixed")
    FIXED(resId = BlobView.bonusTypeFixed),

    @SerialName("Local")
    LOCAL(resId = BlobView.bonusTypeLocal),

    @SerialName("Partner")
    PARTNER(resId = BlobView.bonusTypePartner),

    @SerialName("Product")
    PRODUCT(resId = BlobView.bonusTypeProduct),

    /**
     * Only the SerialName links the text TopUp to the constant TOPUP.
     */
    @SerialName("TopUp")
    TOPUP(resId = BlobView.bonusTypeTopUp),

    @SerialName("FoodAccount")
    FOOD_ACCOUNT(resId = BlobView.bonusTypeFoodAccount),

    @SerialName("PrimeBrand")
    PRIME_BRAND(resId = BlobView.bonusTypePrimeBrand),

    // All voucher types share the same label
    @SerialName("VoucherMember")
    VOUCHER_MEMBER(resId = BlobView.bonusTypeVoucher),

    @SerialName("VoucherStore")
    VOUCHER_STORE(resId = BlobView.bonusTypeVoucher),

    @SerialName("VoucherChain")
    VOUCHER_CHAIN(resId = BlobView.bonusTypeVoucher),

    /**
     * A ProductCategory value outside this list would make decoding throw under default settings.
     */
    @SerialName("ProductCategory")
    PRODUCT_CATEGORY(resId = BlobView.bonusTypeProductCategory),
}
