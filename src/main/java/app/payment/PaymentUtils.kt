/*
 * Helps cancel a payment flow: it builds a confirmation dialog from PaymentStrings texts, shows it
 * through the dialog manager, and cancels the payment when the user confirms or no payment is in
 * progress.
 */
package app.payment

import app.dialogs.ConfirmationDialogContent
import app.dialogs.DialogManager
import app.dialogs.createFormDialogContentBuilder
import app.result.Result
import com.ixtafen.core.exception.AppException
import com.ixtafen.core.model.result.ResultException
import com.ixtafen.core.resources.TextResource
import com.ixtafen.payment.data.managers.PaymentFlowManager
import java.util.concurrent.CancellationException
import kotlinx.coroutines.rx2.await

/**
 * Suspends until the dialog is answered and returns showConfirmation's Boolean as is.
 */
internal suspend fun DialogManager.showCancelConfirmation(): Boolean {
    return showConfirmation(createFormDialogContentBuilder {
        configureConfirmationDialog()
    })
}

private fun ConfirmationDialogContent.configureConfirmationDialog() {
    title = TextResource.factory.ofString(PaymentStrings.cancelTitle)
    body = TextResource.factory.ofString(PaymentStrings.cancelBody)
    confirmButton = TextResource.factory.ofString(PaymentStrings.cancelConfirm)
    cancelButton = TextResource.factory.ofString(PaymentStrings.cancelDismiss)
}

// Asks for confirmation only while a payment is in progress; failures of the cancellation are swallowed.
internal suspend fun PaymentFlowManager.tryToConfirmAndCancelPayment(
    dialogManager: DialogManager
) {
    // The || short-circuits, so the dialog is shown only when isInProgress() returns true.
    val shouldCancel = !isInProgress() || dialogManager.showCancelConfirmation()
    if (shouldCancel) {
        try {
            // await suspends until the Rx result of cancelPayment completes or fails.
            cancelPayment().await()
            Result.success(Unit)
        } catch (e: CancellationException) {
            throw e
        } catch (e: AppException) {
            Result.failure(e)
        } catch (e: Throwable) {
            Result.failure(ResultException(e))
        }
    }
}
