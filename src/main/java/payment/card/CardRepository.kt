/*
 * Contract for card data: a card list exposed as an RxJava Single, suspending calls that return a
 * Result for the add, change and delete flows, and synchronous access to a stored card value.
 */
package payment.card

import app.detail.RedirectResult
import app.result.Result
import app.web.request.WebRequestConfig
import com.ixtafen.payment.data.card.CreditCard
import io.reactivex.Single

interface CardRepository {
    fun getSelectedCardId():String?
    fun createRedirect(url:String,callbackUrl:String):RedirectResult
    suspend fun getChangeCardRequestConfig():Result<WebRequestConfig>
    suspend fun deleteCard(cardId:String):Result<Unit>
    fun creditCards(forceRefresh:Boolean):Single<List<CreditCard>>

    suspend fun getAddCardRequestConfig():Result<WebRequestConfig>
}
