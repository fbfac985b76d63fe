/*
 * Decides whether the payment disclaimer counts as confirmed, asking the user only when needed. If
 * the disclaimer feature is off or a positive timestamp is stored, the answer is true at once.
 * Otherwise a confirmation dialog is shown, and if the user confirms, the current time is saved so
 * later calls skip the dialog. Errors are mapped the same way: cancellation is rethrown,
 * AppException is kept, and other throwables are wrapped in ResultException.
 */
package app.paymentsettings

import app.di3.PaymentPreferences
import app.dialogs.ConfirmationDialogContent
import app.dialogs.DialogManager
import app.dialogs.createFormDialogContentBuilder
import app.paymentsettings.di.PaymentStrings
import app.result.Result
import app.ui.CommonStrings
import com.ixtafen.core.exception.AppException
import com.ixtafen.core.features.FeatureProvider
import com.ixtafen.core.model.result.ResultException
import com.ixtafen.core.resources.TextResource
import com.ixtafen.paymentsettings.PaymentDisclaimerFeature
import java.util.concurrent.CancellationException
import javax.inject.Inject

class IsPaymentDisclaimerConfirmedUseCase @Inject constructor(
    private val dialogManager: DialogManager,
    private val featureManager: FeatureProvider,
    private val preferences: PaymentPreferences,
) {
    /**
     * Handed to createFormDialogContentBuilder as the callback that sets the disclaimer's title,
     * message and button texts.
     */
    private fun configureConfirmationDialog(confirmationDialog: ConfirmationDialogContent) {
        confirmationDialog.apply {
            title = TextResource.ofString(PaymentStrings.disclaimerTitle)
            body = TextResource.ofString(PaymentStrings.disclaimerMessage)
            confirmButton = TextResource.ofString(CommonStrings.confirm)
            cancelButton = TextResource.ofString(CommonStrings.cancel)
        }
    }
    
    suspend operator fun invoke(): Result<Boolean> = try {
        // Any timestamp above zero counts as a past confirmation. For example, with the feature on
        // and a timestamp of 0 the dialog is shown; a cancel returns false and leaves 0, so the
        // user is asked again next time.
        val result =
            if (!featureManager.isEnabled(PaymentDisclaimerFeature)
                || preferences.creditCardDisclaimerTimestamp > 0L) true
            else {
                val crdialog = createFormDialogContentBuilder(::configureConfirmationDialog)
                val isConfirmed = dialogManager.showConfirmation(crdialog)
                if (isConfirmed)
                    preferences.creditCardDisclaimerTimestamp = System.currentTimeMillis()
                isConfirmed
            }
        Result.success(result)
    } catch (e: CancellationException) {
        throw e
    } catch (e: AppException) {
        Result.failure(e)
    } catch (e: Throwable) {
        Result.failure(ResultException(e))
    }
}
