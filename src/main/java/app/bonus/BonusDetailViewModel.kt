/*
 * Base view model for bonus detail screens, built on ListViewModel<Any>, which gives subclasses a
 * currency formatter and a dialog manager. Its error handler logs the failure and then, inside
 * launchOnDestroy, shows an error alert and navigates back.
 */
package app.bonus

import app.dialogs.DialogManager
import app.dialogs.createAlertDialogContentBuilder
import app.error.applyErrorContent
import app.logging.Logger
import app.navigation5.BaseNavigationViewModel
import currency.CurrencyFormatter
import profile.ui.ListViewModel

abstract class BonusDetailViewModel(
    protected val moneyFormatProvider: CurrencyFormatter,
    override val navigator: BaseNavigationViewModel,
    protected val dialogManager: DialogManager,
) : ListViewModel<Any>(navigator) {

    protected fun handleDataLoadingError(t: Throwable) {
        Logger.error(t, "Data Loading failed: ")
        launchOnDestroy {
            val content =
                createAlertDialogContentBuilder {
                    applyErrorContent(t)
                }
            dialogManager.showSimpleDialog(content)
            goBack()
        }
    }
}
