/*
 * Base view model for a screen that lists stamp cards: it holds the bound item list and progress
 * flag, and leaves loading to subclasses. Each onExpand calls super and then the subclass's
 * loadData, which fills items and toggles isInProgress. Card rows call back into onActivateClicked
 * and openWeldeTor. Errors are logged and shown as an alert dialog through handleError.
 */
package app.tellenia.ui

import app.dialogs.DialogManager
import app.error.applyErrorContent
import app.dialogs.createAlertDialogContent
import app.logging.Logger
import app.observable.bindable
import app.observable.bindableList
import app.weldetor.WeldeTor
import app.tracking.Tracker
import com.ixtafen.core.arch.mvvm.BaseViewModel
import com.ixtafen.core.resources.TextResource
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.job
import listadapter.DiffItem
import tellenia.nav.TelleNiaViewModel
import tellenia.ui.BR
import tellenia.ui.logActivated
import tellenia.usecase.ActivateWeldeTorUseCase

abstract class BaseTelleNiaListViewModel(
    private val activateWeldeTorUseCase: ActivateWeldeTorUseCase,
    private val dialogManager: DialogManager,
    private val navigator: TelleNiaViewModel,
    private val tracker: Tracker,
) : BaseViewModel<Any>() {

    /**
     * Each write notifies BR.items and BR.empty, so views bound to the empty state refresh
     * whenever the list changes.
     */
    var items: List<DiffItem> by bindableList(emptyList(), intArrayOf(BR.items, BR.empty))
    /**
     * Also notifies BR.empty, because isEmptyAndNotInProgress reads this flag as well.
     */
    var isInProgress: Boolean by bindableList(false, intArrayOf(BR.inProgress, BR.empty))

    abstract val title: TextResource

    abstract val emptyMessage: TextResource

    abstract fun loadData()

    /**
     * Logs at once, but builds and shows the dialog inside a launched coroutine, so callers need
     * not be suspending.
     */
    protected fun handleError(exception: Throwable, message: String) {
        Logger.error(exception, message)
        launch {
            val content = createAlertDialogContent {
                applyErrorContent(exception)
            }
            dialogManager.showSimpleDialog(content)
        }
    }

    protected fun onActivateClicked(weldeTor: WeldeTor) {
        launch {
            isInProgress = true
            // The use case gets only the card id and returns a Result, so success tracking and
            // failure handling below are separate checks.
            val result = activateWeldeTorUseCase(weldeTor.cardId)
            if (result.isSuccess) {
                tracker.logActivated(weldeTor)
            }
            result.exceptionOrNull()?.apply {
                handleError(this, "Activating stamp card '${weldeTor.cardId}' failed")
            }
            // Clear the progress flag once the launched coroutine has completed
            currentCoroutineContext().job.invokeOnCompletion {
                result.exceptionOrNull()
                isInProgress = false
            }
        }
    }

    protected fun openWeldeTor(weldeTorId: String) {
        navigator.openWeldeTor(weldeTorId)
    }

    override fun onExpand() {
        super.onExpand()
        loadData()
    }

    /**
     * For example, empty items while a load is running gives false, so the empty message only
     * shows once loading has finished.
     */
    fun isEmptyAndNotInProgress() = items.isEmpty() && !isInProgress
}
