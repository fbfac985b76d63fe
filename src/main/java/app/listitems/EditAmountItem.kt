/*
 * Injectable AmountActionHub whose createDelay hands each item id and amount to the amount-update
 * use case and returns its Completable.
 */
package app.listitems

import app.amount.AmountActionHub
import app.viewmodels.UpdateShoppingListItemAmountUseCase
import io.reactivex.Completable

class EditAmountItem @javax.inject.Inject constructor(
    private val editAmountUseCase: UpdateShoppingListItemAmountUseCase
) : AmountActionHub() {

    override fun createDelay(itemId: Long, amount: Int): Completable =
        editAmountUseCase.invoke(itemId, amount)
}
