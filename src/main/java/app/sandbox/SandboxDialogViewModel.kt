/*
 * Shows a generic error dialog: a block launched through the base view model builds alert content
 * with a common-string title and body and passes it to the dialog manager, with ::onError given as
 * the error handler.
 */
package app.sandbox

import app.config.CommonStrings
import app.dialogs.DialogManager
import app.dialogs.createAlertDialogContentBuilder
import app.error.ErrorContent
import com.ixtafen.core.arch.mvvm.BaseViewModel
import com.ixtafen.core.resources.TextResource
import timber.log.Timber

class SandboxDialogViewModel @javax.inject.Inject constructor(private val dialogManager: DialogManager) : BaseViewModel<Any>() {

    /**
     * Only logs the throwable and shows nothing to the user.
     */
    private fun onError(throwable: Throwable) {
        Timber.e(throwable)
    }

    /**
     * Sets the title and body on the content it is handed and returns nothing.
     */
    private fun errorContentBuilder(errorContent: ErrorContent) {
        errorContent.title = TextResource.ofString(CommonStrings.errorTitle)
        errorContent.body = TextResource.ofString(CommonStrings.errorBody)
    }

    fun showErrorDialog() {
        launchUntilOnInactive({
            val errorContent = createAlertDialogContentBuilder(::errorContentBuilder)
            dialogManager.showSimpleDialog(errorContent)
        }, ::onError)
    }
}
