/*
 * Backs a details screen for one card. prepareDetails observes the card by id, stores each
 * successful result in weldeTor and refreshes bindings; a failed lookup logs, shows an error
 * dialog and navigates back. onActivateClicked activates the loaded card and tracks success, or
 * sends failure down the same error path without navigating back. Both flows share the
 * isInProgress busy flag, and activation does nothing until a card with a cardId has arrived.
 */
package tellenia.details

import app.dialogs.DialogManager
import app.dialogs.createAlertDialogContentBuilder
import app.error.ErrorContentMapper
import app.observable.bindable
import app.weldetor.WeldeTor
import app.tracking.Tracker
import com.ixtafen.core.arch.mvvm.BaseViewModel
import com.ixtafen.core.resources.TextResource
import core.result.loading.dropLoadingResults
import currency.CurrencyFormatter
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.job
import kotlinx.datetime.Clock
import tellenia.nav.TelleNiaViewModel
import tellenia.ui.BindingVariables
import tellenia.ui.logActivated
import tellenia.ui.logDetailsOpened
import tellenia.ui.WeldeTorUiState
import tellenia.usecase.ActivateWeldeTorUseCase
import tellenia.usecase.ObserveWeldeTorByIdUseCase
import timber.log.Timber as a_2

class WeldeTorDetailsViewModel(
    private val moneyFormatProvider: CurrencyFormatter,
    private val activateWeldeTorUseCase: ActivateWeldeTorUseCase,
    private val dialogManager: DialogManager,
    private val navigator: TelleNiaViewModel,
    private val observeWeldeTorByIdUseCase: ObserveWeldeTorByIdUseCase,
    private val tracker: Tracker
) : BaseViewModel<Any>(), WeldeTorUiState {

    //region Data bindings

    //region weldeTor
    override var weldeTor: WeldeTor? = null
        /**
         * Assigned only in prepareDetails on successful emissions; null until the first card
         * arrives.
         */
        private set
    //endregion

    //region isInProgress
    override var isInProgress by bindable(false, BindingVariables.IsInProgress)
        /**
         * Bindable flag tagged BindingVariables.IsInProgress: set true while a lookup or
         * activation runs, false once it settles.
         */
        private set
    //endregion

    //region numberFormatter
    override val numberFormatter: CurrencyFormatter
        get() = moneyFormatProvider
    //endregion

    //region headerText
    /** The toolbar shows the card's title. */
    val headerText: TextResource get() = TextResource.ofText(title.orEmpty())
    //endregion

    //region isExpired
    /** The card's end date has passed. */
    val isExpired: Boolean get() = weldeTor?.endDate?.let { it < Clock.System.now() } == true
    //endregion

    //endregion

    //region Action listeners

    //region onActivateClicked
    fun onActivateClicked() {
        // Guards the !! dereferences below, so with no loaded card or a null cardId the click is
        // ignored.
        if (weldeTor?.cardId == null) return

        launchOnDestroy {
            isInProgress = true

            activateWeldeTorUseCase(weldeTor!!.cardId)
                .onSuccess {
                    tracker.logActivated(weldeTor!!)
                }
                .onFailure {
                    handleError(it, "Activating stamp card '${weldeTor?.cardId}' failed")
                }

            // Progress is cleared once this coroutine has completed
            currentCoroutineContext().job.invokeOnCompletion {
                // The handler runs when this coroutine's job finishes, after whichever result
                // branch above has run.
                isInProgress = false
            }
        }
    }
    //endregion

    //region onBackClicked
    fun onBackClicked() {
        navigator.navigateBack()
    }
    //endregion

    //endregion

    //region Command controls

    //region prepareDetails
    fun prepareDetails(weldeTorId: String) {
        // Every emission that passes dropLoadingResults clears isInProgress, which onStart set
        // before collection began.
        observeWeldeTorByIdUseCase(weldeTorId)
            .dropLoadingResults()
            .onStart { isInProgress = true }
            .onEach { isInProgress = false }
            .onEach { result ->
                result.onSuccess {
                    // Tracking fires on every successful emission, so a card that updates while
                    // the screen is open is logged again.
                    tracker.logDetailsOpened(it)
                    weldeTor = it
                    // Bindings read weldeTor, so they are refreshed only after it is assigned.
                    notifyChange()
                }
            }
            .onEach { result ->
                result.onFailure {
                    // Passes true because without a card the screen has nothing to show.
                    handleError(it, "Finding stamp card by id $weldeTorId failed", shouldNavigateBack = true)
                }
            }
            .disposeOnDestroy()
    }
    //endregion

    //region handleError
    private fun handleError(error: Throwable, message: String, shouldNavigateBack: Boolean = false) {
        // Logs the message with Timber first; the dialog and optional back navigation then run in
        // a launched coroutine.
        a_2.e(error, message)

        launchOnDestroy {
            dialogManager.showSimpleDialog(
                createAlertDialogContentBuilder {
                    // Dialog content comes from the throwable through ErrorContentMapper, while
                    // message reaches only the log.
                    ErrorContentMapper.applyErrorContent(this, error)
                }
            )

            // Only the lookup failure passes true; activation failures leave the user on the
            // screen.
            if (shouldNavigateBack) {
                navigator.navigateBack()
            }
        }
    }
    //endregion

    //endregion
}
