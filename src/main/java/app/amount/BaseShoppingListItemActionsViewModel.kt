/*
 * Drives one shopping-list item row: submit adds the drafted item or unchecks a checked one,
 * delete removes it, and the step methods change its amount. Add and delete run in coroutines
 * started with launchOnInactive, turning exceptions into a Result and showing any failure in a
 * dialog. Uncheck instead subscribes to a stream whose disposable is passed to addDisposable.
 * Subclasses supply the draft, checked and deleted state and a loading setter, and can override
 * onItemAdded, onItemUnchecked and onItemDeleted; every success then notifies itemState and
 * itemActions.
 */
package app.amount

import app.dialogs.DialogManager
import app.listitems.EditAmountItem
import app.observable.bindable
import app.result.Result
import app.result.getOrThrow
import app.viewmodels.ConvertItemDraftsUseCase
import app.viewmodels.DeleteShoppingListItemUseCase as DeleteShoppingListItemUseCase2
import app.viewmodels.RefreshShoppingListItemsUseCase
import app.viewmodels.ToggleShoppingListItemUseCase
import com.ixtafen.core.arch.mvvm.BaseViewModel
import com.ixtafen.core.exception.AppException
import com.ixtafen.core.model.result.ResultException
import com.ixtafen.core.resources.TextResource
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.job
import shoppinglist.AmountSwitcherController
import shoppinglist.ResStrings
import shoppinglist.StateConfig
import shoppinglist.model.ShoppingListCreateItem
import shoppinglist.model.ShoppingListItem
import shoppinglist.toErrorContent
import java.util.concurrent.CancellationException

abstract class BaseShoppingListItemActionsViewModel(
    private val addShoppingListItems: ConvertItemDraftsUseCase,
    private val amountManager : EditAmountItem,
    private val deleteItem: DeleteShoppingListItemUseCase2,
    private val dialogManager: DialogManager,
    private val markShoppingListItemAsUnchecked: ToggleShoppingListItemUseCase,
    private val syncShoppingListOfferItems: RefreshShoppingListItemsUseCase
) : BaseViewModel<Any>(), AmountSwitcherController {

    private val amountEditable: Boolean = true
    /**
     * Starts at 0, below minAmount; only the step methods below check the range, and only for the
     * change they make.
     */
    override var amount: Int by bindable(0, StateConfig.amount)
    override val minAmount: Int = 1
    private var enabled: Boolean = true

    abstract val itemProvider: () -> ShoppingListCreateItem?
    abstract val isItemChecked: Boolean
    abstract fun setLoading(loading: Boolean)
    abstract val isItemDeleted: Boolean

    private fun createItem() {
        launchOnInactive {
            // A null draft ends the coroutine before loading is set, so no request, dialog or
            // notification happens.
            val item = itemProvider() ?: return@launchOnInactive

            val result: Result<List<ShoppingListItem>> = try {
                setLoading(true)
                val shoppingItems = addShoppingListItems.execute(listOf(item))
                // This refresh runs inside the same try, so if it throws, the whole add counts as
                // failed even though the add call returned.
                syncShoppingListOfferItems.execute(true)
                Result.success(shoppingItems)
            } catch (e: CancellationException) {
                // cancellation is not an error, let it propagate
                setLoading(false)
                // The invokeOnCompletion handler at the end is never registered on this path, so
                // loading is reset here before rethrowing.
                throw e
            } catch (e: AppException) {
                Result.failure(e)
            } catch (e: Throwable) {
                // AppException failures pass through unchanged, while anything else is wrapped in
                // ResultException before reaching showError.
                Result.failure(ResultException(e))
            }
            if (result.isSuccess) {
                // Only the first converted item is passed on; first() throws if the use case
                // returns an empty list.
                onItemAdded(result.getOrThrow().first())
                notifyPropertyChanged(StateConfig.itemState); notifyPropertyChanged(StateConfig.itemActions)
            }
            result.exceptionOrNull()?.let { showError(it) }
            // reset loading once the coroutine has finished
            currentCoroutineContext().job.invokeOnCompletion { setLoading(false) }
        }
    }

    open fun onItemAdded(shoppingListItem: ShoppingListItem) = Unit

    private fun showError(throwable: Throwable) {
        // The dialog is shown from its own coroutine rather than the caller's.
        launchOnInactive {
            dialogManager.showSimpleDialog(throwable.toErrorContent())
        }
    }

    private fun uncheckItem() {
        // doOnSubscribe and doFinally keep loading true from subscription until success, error or
        // disposal.
        markShoppingListItemAsUnchecked.execute(id)
            .doOnSubscribe { setLoading(true) }
            .doFinally { setLoading(false) }
            .subscribe(
                {
                    onItemUnchecked()
                    notifyPropertyChanged(StateConfig.itemState)
                    notifyPropertyChanged(StateConfig.itemActions)
                },
                { showError(it) }
            ).also {
                addDisposable(it)
            }
    }

    override fun onIncrement() {
        // With amount 3 and maxAmount 5 this gives 4 and sends updateAmount(id, 4); at 5 nothing
        // changes or is sent.
        if (amount + 1 <= maxAmount) {
            amount += 1
            amountManager.updateAmount(id, amount)
        }
    }

    override fun onAnimationEnd() {
        // The decrement happens when the animation ends: amount 2 with minAmount 1 gives 1, and at
        // 1 nothing changes.
        if (amount - 1 >= minAmount) {
            amount -= 1
            amountManager.updateAmount(id, amount)
        }
    }

    open fun onItemUnchecked() = Unit

    open val amountLabel: TextResource
      get() = TextResource.fromRes(if (isItemChecked) ResStrings.checkedItemLabel else ResStrings.uncheckedItemLabel)

    /**
     * Options appear only for an item that is neither checked nor deleted.
     */
    open val canShowOptions: Boolean
      get() = isItemChecked.not() && isItemDeleted.not()

    open val isAmountEditable: Boolean
      get() = amountEditable

    override val isEnabled: Boolean
      get() = enabled

    override fun onExpand() {
        super.onExpand()
    }

    override fun onDecrement() {
        super.onDecrement()
    }

    override fun onCollapse() = Unit

    /**
     * The checked state picks the action: a checked item is unchecked, any other item is added
     * from the draft.
     */
    fun submit() {
        if (isItemChecked) uncheckItem()
        else createItem()
    }

    fun onDeleteClick() {
        launchOnInactive {
            val result: Result<Unit> = try {
                setLoading(true)
                // Unlike createItem, the cancellation branch below does not reset loading, since
                // it rethrows before the completion handler is registered.
                deleteItem(id)
                Result.success(Unit)
            } catch (e: CancellationException) {
                // cancellation is not an error, let it propagate
                throw e
            } catch (e: AppException) {
                Result.failure(e)
            } catch (e: Throwable) {
                Result.failure(ResultException(e))
            }
            if (result.isSuccess) {
                onItemDeleted()
                notifyPropertyChanged(StateConfig.itemState)
                notifyPropertyChanged(StateConfig.itemActions)
            }
            result.exceptionOrNull()?.let { showError(it) }
            // reset loading once the coroutine has finished
            currentCoroutineContext().job.invokeOnCompletion { setLoading(false) }
        }
    }

    open fun onItemDeleted() {}
}
