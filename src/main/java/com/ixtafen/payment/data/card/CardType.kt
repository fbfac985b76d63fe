/*
 * Maps each card brand to a display-name string resource and an optional logo drawable, and fixes
 * the names used when kotlinx.serialization reads or writes the enum. An entry with @SerialName is
 * encoded and decoded as that exact string; any other entry uses its constant name.
 */
package com.ixtafen.payment.data.card

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import resources.DrawableResource
import resources.StringResource

@Serializable
enum class CardType(val nameResId: Int, val logoResId: Int?) {
    UNBOUND(StringResource.deleted2, null),
    UNDEFINED(StringResource.deleted3, null),
    @SerialName("Amex")
    AMEX(StringResource.card_type_amex, DrawableResource.scanner_icon_1),
    /**
     * DANKORT, EDANKORT and VISA_DANKORT share one logo, and the two MasterCard entries share
     * another.
     */
    @SerialName("Dankort")
    DANKORT(StringResource.card_type_dankort, DrawableResource.scanner_icon_2),
    @SerialName("eDankort")
    EDANKORT(StringResource.card_type_edankort, DrawableResource.scanner_icon_2),
    @SerialName("JCB")
    JCB(StringResource.card_type_jcb, DrawableResource.scanner_icon_3),
    @SerialName("Maestro")
    MAESTRO(StringResource.card_type_maestro, DrawableResource.scanner_icon_4),
    @SerialName("MasterCard")
    MASTERCARD(StringResource.card_type_mastercard, DrawableResource.scanner_icon_5),
    @SerialName("MasterCardForeign")
    MASTERCARD_FOREIGN(StringResource.card_type_mastercard_foreign, DrawableResource.scanner_icon_5),
    @SerialName("Visa")
    VISA(StringResource.card_type_visa, DrawableResource.scanner_icon_7),
    @SerialName("VisaDankort")
    VISA_DANKORT(StringResource.card_type_visa_dankort, DrawableResource.scanner_icon_2),
    @SerialName("VisaElectronForeign")
    VISA_ELECTRON_FOREIGN(StringResource.card_type_visa_electron_foreign, DrawableResource.scanner_icon_8),
    /**
     * The wire value "Unknown" decodes here, not to UNDEFINED, which CreditCard uses when cardType
     * is absent.
     */
    @SerialName("Unknown")
    UNKNOWN(StringResource.card_type_unknown, DrawableResource.scanner_icon_6)
}
