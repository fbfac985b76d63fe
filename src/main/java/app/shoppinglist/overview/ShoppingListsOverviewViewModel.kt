/*
 * Drives the shopping list overview screen. On expand it loads all lists together with the active
 * one, shows progress, and publishes one bindable row per list. Picking a row saves that list as
 * active and closes the screen. Creating a list asks for a name in a text dialog, then creates and
 * tracks the list and closes. Failures in either flow go to an error dialog, and every
 * subscription is handed to addDisposable.
 */
package app.shoppinglist.overview

import androidx.databinding.Bindable
import app.dialogs.DialogManager
import app.dialogs.createInputDialogBuilder
import app.observable.bindable
import app.tracking.Tracker
import app.viewmodels.CreateShoppingListUseCase
import app.viewmodels.GetAllShoppingListsUseCase
import app.viewmodels.ObserveActiveShoppingListUseCase
import app.viewmodels.SaveShoppingListUseCase
import com.ixtafen.core.arch.mvvm.BaseViewModel
import com.ixtafen.core.resources.TextResource
import com.ixtafen.shoppinglist.domain.models.ShoppingList
import app.ui.CommonStrings
import app.dialog.InputPrimaryButtonBehavior
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import shoppinglist.BR
import shoppinglist.R
import shoppinglist.nav.ShoppingListNavigator
import shoppinglist.toErrorContent
import shoppinglist.trackListCreated
import javax.inject.Inject

class ShoppingListsOverviewViewModel @Inject constructor(
        private val getAllShoppingListsUseCase: GetAllShoppingListsUseCase,
        private val createNewShoppingListUseCase: CreateShoppingListUseCase,
        private val getLastActiveShoppingListUseCase: ObserveActiveShoppingListUseCase,
        private val saveActiveShoppingListUseCase: SaveShoppingListUseCase,
        private val shoppingListNavigator: ShoppingListNavigator,
        private val dialogManager: DialogManager,
        private val tracker: Tracker
) : BaseViewModel<Any>() {

    @get:Bindable
    var items: List<ShoppingListItemsViewModel> by bindable(listOf(), BR.items)
        private set

    @get:Bindable
    var isInProgress: Boolean by bindable(false, BR.inProgress)
        private set

    override fun onExpand() {
        super.onExpand()
        // Both sources must succeed before rows are built. Only the first active-list emission is
        // used, so later changes to the active list do not rebuild the rows, and an empty stream
        // ends in showError.
        val disposable = Single.zip(
                getAllShoppingListsUseCase.execute(),
                getLastActiveShoppingListUseCase.execute().firstOrError(),
                { list: List<ShoppingList>, activeList: ShoppingList -> list to activeList })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { isInProgress = true }
                .doFinally { isInProgress = false }
                .subscribe({ (all, active) ->
                    val viewModels = all.sortedByDescending { it.createdDate }.map { list ->
                        ShoppingListItemsViewModel(list, list.id == active.id) {
                            // save the selected list as the active one and close
                            saveActiveShoppingListUseCase(it)
                            // Saving comes first, so the list is already active when the screen
                            // closes.
                            shoppingListNavigator.close()
                        }
                    }
                    items = viewModels
                }, ::showError)
        addDisposable(disposable)
    }

    fun onCreateNewListClick() {
        launchOnInactive {
            val name = dialogManager.showTextInput(createInputDialogBuilder {
                title = TextResource.ofString(R.string.shopping_list_overview_new_list_title)
                inputHint = TextResource.ofString(R.string.shopping_list_overview_new_list_hint)
                inputPrimaryButtonBehavior = object : InputPrimaryButtonBehavior {
                    // Confirm stays disabled for blank input such as "   ".
                    override fun isEnabledFor(input: String) = input.trim().isNotEmpty()
                }
                inputMaxLength = 50
                confirmButton = TextResource.ofString(R.string.shopping_list_overview_create)
                cancelButton = TextResource.ofString(CommonStrings.cancel)
            }) ?: return@launchOnInactive

            // The name is passed exactly as entered, including any surrounding spaces.
            val disposable = createNewShoppingListUseCase.execute(name)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        tracker.trackListCreated(it.id)
                        shoppingListNavigator.close()
                    }, ::showError)
            addDisposable(disposable)
        }
    }

    fun onBackClick() {
        // Back opens the item picker instead of only leaving this screen.
        shoppingListNavigator.openItemPicker()
    }

    private fun showError(error: Throwable) {
        launchOnInactive {
            dialogManager.show(error.toErrorContent())
        }
    }
}
