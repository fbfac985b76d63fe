/*
 * Describes a serializable payment method with its type, optional card, balance, default flag and
 * scopes. A missing type decodes as UNDEFINED, and a null balance reads as a zero amount.
 */
package com.ixtafen.payment.data

import app.webservice.AmountModel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PaymentMethod(
    val id:String,
    val name: String,
    val type: Type = Type.UNDEFINED,
    val card: Card? = null,
    @SerialName("availableBalance")
    private val _availableBalance: AmountModel?,
    val isDefault:Boolean,
    val scopes:Set<String>? = null,
) {

    /**
     * Never null: a null availableBalance yields EMPTY_BALANCE instead.
     */
    val availableBalance: AmountModel get() = _availableBalance ?: EMPTY_BALANCE

    @Serializable
    enum class Type {
        @SerialName("Bonus")
        BONUS,
        @SerialName("Emoney")
        EMONEY,
        @SerialName("LoyaltySubscription")
        LOYALTY_SUBSCRIPTION,
        @SerialName("Card")
        CARD,
        @SerialName("ExternalCard")
        EXTERNAL_CARD,
        @SerialName("MobilePayV2")
        MOBILE_PAY,
        UNDEFINED
    }

    companion object {
        private val EMPTY_BALANCE = AmountModel("",0f)
    }
}
