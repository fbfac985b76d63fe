/*
 * Backs a share screen for the active shopping list. Each expand subscribes to the active list and
 * maps it into bindable fields for the details text, the stop-share visibility and the subscriber
 * count. Loading the share link and stopping sharing each run a use case that sets inProgress
 * while it runs, then either opens the link through the navigator or records a tracking event.
 * Errors from any of these streams show a simple dialog. Stopping asks for confirmation first and
 * reads activeShoppingList, so it relies on a list having been applied already.
 */
package app.shoppinglist.share

import app.config.AppConfig
import app.dialogs.DialogManager
import app.dialogs.createFormDialogContentBuilder
import app.observable.bindable
import app.observable.bindableList
import app.tracking.Tracker
import app.ui.HalvedBlob
import app.viewmodels.DeleteAllShoppingListsUseCase
import app.viewmodels.GetShoppingListNameUseCase
import app.viewmodels.ObserveActiveShoppingListUseCase
import com.ixtafen.core.arch.mvvm.BaseViewModel
import com.ixtafen.core.resources.TextResource
import com.ixtafen.shoppinglist.domain.models.ShoppingList
import io.reactivex.disposables.Disposable
import shoppinglist.ErrorResourceIds
import shoppinglist.ResStrings
import shoppinglist.StateConfig
import shoppinglist.nav.ShoppingListNavigator
import shoppinglist.toErrorContent
import shoppinglist.trackShareScreen
import shoppinglist.trackStoppedSharing
import javax.inject.Inject

class ShoppingListShareViewModel @Inject constructor(
    private val getSharedLinkUseCase: GetShoppingListNameUseCase,
    private val stopShareShoppingListUseCase: DeleteAllShoppingListsUseCase,
    private val getLastActiveShoppingListUseCase: ObserveActiveShoppingListUseCase,
    private val shoppingListNavigator: ShoppingListNavigator,
    private val dialogManager: DialogManager,
    private val tracker: Tracker,
) : BaseViewModel<Any>() {

    /**
     * Only applyShoppingList assigns this. Reading it before the first emission throws, so the
     * confirmation title and stop-share tracking both need a list to have arrived first.
     */
    private lateinit var activeShoppingList: ShoppingList

    var inProgress: Boolean by bindable(false, StateConfig.inProgress)
        private set

    var shareDetailsText: TextResource by bindable(
        TextResource.empty,
        StateConfig.shareDetailsText
    )
        private set

    var stopShareVisibility: Boolean by bindable(false, StateConfig.stopShareVisibility)
        private set

    // Changing the count text also notifies the subscribers visibility binding
    var subscribersCountText: TextResource by bindableList(
        TextResource.empty,
        intArrayOf(StateConfig.subscribersCountText, StateConfig.hasSubscribers)
    )
        private set

    /**
     * Each expand starts a new subscription to the active list, kept for the active period.
     */
    override fun onExpand() {
        super.onExpand()
        val disposable = getLastActiveShoppingListUseCase.execute()
            .subscribe(::applyShoppingList, ::showError)
        disposable.addActiveDisposable()
    }

    /**
     * This runs on every emission, so the share-screen tracking fires again each time the list
     * changes. All four bound fields are rewritten from the latest list.
     */
    private fun applyShoppingList(shoppingList: ShoppingList) {
        tracker.trackShareScreen(shoppingList.id)
        activeShoppingList = shoppingList
        shareDetailsText = TextResource.ofString(ResStrings.shareDetailsMessage, shoppingList.name)
        stopShareVisibility = shoppingList.isShared
        // A count of 3 yields a plural resource that uses 3 as both the quantity and the format
        // argument. A count of 0 or less leaves the text empty, which also clears the
        // hasSubscribers binding.
        subscribersCountText =
            if (shoppingList.subscribersCount > 0) {
                TextResource.ofPlurals(
                    ErrorResourceIds.subscribersCount,
                    shoppingList.subscribersCount,
                    shoppingList.subscribersCount
                )
            } else {
                TextResource.empty
            }
    }

    fun hasSubscribers() = subscribersCountText.isNotEmpty()

    fun closeScreen() {
        shoppingListNavigator.close()
    }

    /**
     * doOnSubscribe turns progress on before the use case starts, and doFinally turns it off after
     * success, error or disposal. The emitted string goes to showLinkCopied.
     */
    fun loadShareLink() {
        val disposable = getSharedLinkUseCase.execute()
            .doOnSubscribe { startProgress(it) }
            .doFinally { endProgress() }
            .subscribe(::showLinkCopied, ::showError)
        disposable.addActiveDisposable()
    }

    fun onStopShareClick() {
        // The confirmation dialog suspends until the user answers. Only a confirmed result starts
        // stopShare.
        launchOnInactive {
            val result = dialogManager.showConfirmation(
                createFormDialogContentBuilder {
                    title = TextResource.ofString(
                        ResStrings.stopShareDialogTitle,
                        activeShoppingList.name
                    )
                    body = TextResource.ofString(ResStrings.stopShareDialogMessage)
                    confirmButton = TextResource.ofString(ResStrings.stopShareDialogConfirm)
                    cancelButton = TextResource.ofString(HalvedBlob.cancel)
                }
            )
            if (result) {
                stopShare()
            }
        }
    }

    /**
     * This uses the same progress handling as loadShareLink. On completion it only records the
     * stopped-sharing tracking event.
     */
    private fun stopShare() {
        val disposable = stopShareShoppingListUseCase.execute()
            .doOnSubscribe { startProgress(it) }
            .doFinally { endProgress() }
            .subscribe(::trackStopShare, ::showError)
        disposable.addActiveDisposable()
    }

    private fun showLinkCopied(link: String) {
        shoppingListNavigator.openLink(
            TextResource.ofString(ResStrings.shareLinkMessage, AppConfig.appName, link)
        )
    }

    private fun trackStopShare() {
        tracker.trackStoppedSharing(activeShoppingList.id)
    }

    private fun startProgress(disposable: Disposable) {
        inProgress = true
    }

    private fun endProgress() {
        inProgress = false
    }

    /**
     * This is the error handler for all three streams. It converts the throwable into dialog
     * content.
     */
    private fun showError(error: Throwable) {
        launchOnInactive {
            dialogManager.showSimpleDialog(
                error.toErrorContent()
            )
        }
    }
}
