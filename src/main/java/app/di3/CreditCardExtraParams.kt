/*
 * Supplies tracking parameters from the card repository; the map is rebuilt on every read and
 * stays empty when no card is selected.
 */
package app.di3

import app.tracking.ParameterProvider
import payment.card.CardRepository

class CreditCardExtraParams(
    private val cardRepository: CardRepository
) : ParameterProvider {
    override val parameters: Map<String, String>
        get() = buildMap<String, String> {
            cardRepository.getSelectedCardId()?.let { cardToken ->
                put("credit_card_expiry_date", cardToken)
            }
        }

    companion object
}
