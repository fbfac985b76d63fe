package devicebinding2

import com.ixtafen.devicebinding.domain.SignatureError
import com.ixtafen.payment.data.card.CreditCard
import api.core.toErrorMessage
import io.reactivex.Single
import payment.card.CardRepository
import javax.inject.Inject

/**
 * Emits true when the first stored card is usable, or when loading the cards fails with a [SignatureError].
 */
class PaymentCardBindingChecker @Inject constructor(private val paymentCardRepository: CardRepository) {

    fun checkCards(): Single<Boolean> {
        // A fresh load each call.
        return paymentCardRepository.creditCards(forceRefresh = true)
            .map(::hasUsableCard)
            .onErrorReturn { it.toErrorMessage() is SignatureError }
    }

    /**
     * Only the first card counts, and an empty list gives false.
     */
    private fun hasUsableCard(creditCards: List<CreditCard>) =
        creditCards.isNotEmpty() && creditCards[0].isExpired.not()
}
