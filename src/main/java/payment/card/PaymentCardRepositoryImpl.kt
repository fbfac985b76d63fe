/*
 * Serves card data and web-flow configs by calling PaymentCardWebService, running the suspending
 * calls on the io dispatcher. Card lists go through a DataHolder with a one-minute time to live,
 * and each successful fetch writes the first card's expiry into PaymentPreferences. Successful
 * add, change and delete calls invalidate that holder.
 */
package payment.card

import app.dataholder.DataHolder
import javax.inject.Inject
import app.detail.PaymentCardWebService
import app.detail.RedirectResult
import app.di3.lastDayOfMonthString
import app.di3.PaymentPreferences
import app.result.Result
import app.rx.runRxSingle
import app.web.request.WebRequestConfig
import com.ixtafen.payment.data.card.CreditCard
import coroutines.DispatcherProvider
import java.util.Calendar
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.withContext

class PaymentCardRepositoryImpl @Inject constructor(
    private val appDispatchers: DispatcherProvider,
    private val preferences: PaymentPreferences,
    private val webService: PaymentCardWebService
) : CardRepository {

    /**
     * The fetcher runs when the holder needs fresh data; invalidate() from the add, change and
     * delete paths marks the held list as stale.
     */
    private val creditCardsHolder: DataHolder<List<CreditCard>> = DataHolder.Builder<List<CreditCard>>(
            "credit-cards"
        )
            .setFetcher {
                // Only a successful fetch updates the stored expiry, so a failed fetch leaves the
                // previous value in place.
                webService.fetchCards().onSuccess { creditCards ->
                    updateSelectedCard(creditCards)
                }
            }
            .setTimeToLive(1.minutes)
            .build()

    // Stores the expiry date of the first card, or null when there are no cards.
    private fun updateSelectedCard(creditCards: List<CreditCard>) {
        // The first card's expiryYear and expiryMonth go to lastDayOfMonthString, giving the last
        // day of that month as a string.
        preferences.creditCardExpirationDate = creditCards.firstOrNull()?.run {
            Calendar.getInstance().lastDayOfMonthString(
                expiryYear,
                expiryMonth
            )
        }
    }

    /**
     * Redirect responses carry no headers, so the config always has an empty header map.
     */
    private fun mapRedirectUrl(redirectUrl:RedirectUrl):WebRequestConfig {
        return WebRequestConfig(
            headers = emptyMap(),
            url = redirectUrl.url,
            callbackUrl = redirectUrl.callbackUrl
        )
    }

    override fun getSelectedCardId(): String? {
        return preferences.creditCardExpirationDate
    }

    override fun createRedirect(url: String, callbackUrl: String): RedirectResult {
        return webService.buildCardRequestConfig(url, callbackUrl)
    }

    override suspend fun getChangeCardRequestConfig(): Result<WebRequestConfig> {
        return withContext(appDispatchers.io) {
            webService.getChangeCardRequestConfig().map {
                mapRedirectUrl(it)
            }.onSuccess {
                // Invalidation happens only after the config is obtained, so a failed request
                // keeps the cached list.
                creditCardsHolder.invalidate()
            }
        }
    }

    override suspend fun deleteCard(cardId: String): Result<Unit> {
        return withContext(appDispatchers.io) {
            webService.deleteCard().onSuccess {
                creditCardsHolder.invalidate()
            }
        }
    }

    /**
     * Wraps the suspending holder read in an RxJava Single for the interface's callers.
     */
    override fun creditCards(forceRefresh:Boolean) = runRxSingle {
        creditCardsHolder.get(forceRefresh)
    }

    override suspend fun getAddCardRequestConfig(): Result<WebRequestConfig> {
        return withContext(appDispatchers.io) {
            webService.getAddCardRequestConfig().map {
                mapRedirectUrl(it)
            }.onSuccess {
                creditCardsHolder.invalidate()
            }

        }
    }
}
