/*
 * Maps each serialized transaction type name to an enum constant holding the string resource for
 * its label. Decoding matches the SerialName text, not the Kotlin constant name. So constants can
 * be renamed without changing the wire format, but editing a SerialName breaks reading existing
 * data.
 */
package com.ixtafen.bonus.data.coop

import androidx.annotation.StringRes
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import resources.BlobView

@Serializable
@OptIn(ExperimentalSerializationApi::class)
enum class BonusTransactionType(
    @StringRes val resId: Int,
) {
    /**
     * With default settings an unlisted name makes decoding throw rather than fall back to this
     * constant.
     */
    @SerialName("Undefined")
    UNDEFINED(resId = BlobView.transactionTypeUndefined),

    @SerialName("BuyMembershipPayment")
    MEMBERSHIP_PAYMENT(resId = BlobView.transactionTypeMembershipPayment),

    @SerialName("BonusAdjustment")
    BONUS_ADJUSTMENT(resId = BlobView.transactionTypeBonusAdjustment),

    @SerialName("BonusImport")
    BONUS_IMPORT(resId = BlobView.transactionTypeBonusImport),

    @SerialName("BonusPayout")
    BONUS_PAYOUT(resId = BlobView.transactionTypeBonusPayout),

    @SerialName("BonusExpiry")
    BONUS_EXPIRY(resId = BlobView.transactionTypeBonusExpiry),

    @SerialName("Credit")
    CREDIT(resId = BlobView.transactionTypeCredit),

    @SerialName("CreditPayout")
    CREDIT_PAYOUT(resId = BlobView.transactionTypeCreditPayout),

    @SerialName("InactivityFee")
    INACTIVITY_FEE(resId = BlobView.transactionTypeInactivityFee),

    @SerialName("IncomingBankTransfer")
    INCOMING_BANK_TRANSFER(resId = BlobView.transactionTypeIncomingBankTransfer),

    /**
     * Serialized as OutgoingBankTransfer whatever the constant is called.
     */
    @SerialName("OutgoingBankTransfer")
    OUTGOING__BANK_TRANSFER(resId = BlobView.transactionTypeOutgoingBankTransfer),

    @SerialName("InitialBonusLoad")
    INITIAL_BONUS_LOAD(resId = BlobView.transactionTypeInitialBonusLoad),

    /**
     * The wire name is BonusLoad, not EmployeeBonusLoad, yet it carries the employee bonus load
     * label.
     */
    @SerialName("BonusLoad")
    EMPLOYEE_BONUS_LOAD(resId = BlobView.transactionTypeEmployeeBonusLoad),
    @SerialName("PartnerBonusLoad")
    PARTNER_BONUS_LOAD(resId = BlobView.transactionTypePartnerBonusLoad),

    @SerialName("Payment")
    PAYMENT(resId = BlobView.transactionTypePayment),

    @SerialName("Refund")
    REFUND(resId = BlobView.transactionTypeRefund),

    @SerialName("RevokeBankTransfer")
    REVOKE_BANK_TRANSFER(resId = BlobView.transactionTypeRevokeBankTransfer),

    @SerialName("SpendingBonus")
    SPENDING_BONUS(resId = BlobView.transactionTypeSpendingBonus),

    /**
     * The text TopUp also names BonusType.TOPUP; the two enums decode independently.
     */
    @SerialName("TopUp")
    TOP_UP(resId = BlobView.transactionTypeTopUp),

    @SerialName("Transfer")
    TRANSFER(resId = BlobView.transactionTypeTransfer),
}
