package app.error

import api.core.ErrorMessage
import app.dialogs.DialogManager
import app.dialogs.createFormDialogContentBuilder
import app.dialogs.createProgressDialogContentBuilder
import app.logging.Logger
import app.strings.defaultNegativeButtonText
import app.strings.defaultPositiveButtonText
import com.ixtafen.core.exception.RetryRejectedException
import com.ixtafen.core.resources.TextResource
import io.reactivex.Flowable
import io.reactivex.Single
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.rxCompletable
import kotlinx.coroutines.rx2.rxSingle
import java.util.concurrent.CancellationException

@Suppress("NOTHING_TO_INLINE")
private inline fun Throwable.logConfirmedRetry() {
    Logger.log("User has confirmed retry of operation: %s", toString())
}

/**
 * Shows the error extracted from [t] in a message dialog implemented in apps [DialogManager].
 *
 * Once the dialog is dismissed (or cancelled), `true` is emitted to stream.
 *
 * If [DialogManager] currently cannot be used to display such dialog this method simply passes
 * the error to stream.
 */
fun awaitRetryAcknowledgementOfError(
    dialogManager: DialogManager,
    t: Throwable,
    errorExtractor: (Throwable) -> ErrorMessage
): Flowable<Any> {

    // Without an activity no dialog can be shown, so the original error goes downstream unchanged.
    return when (dialogManager.isActivityAvailable) {
        true -> {
            // The extractor runs on the calling thread, before the dialog coroutine starts.
            val errorMessage = errorExtractor(t)
            // Cancelling the dialog completes normally here, so a dismissal counts as an
            // acknowledgement and still emits true. Other errors still propagate.
            rxCompletable(Dispatchers.Default) {
                dialogManager.showMessage(
                    createProgressDialogContentBuilder {
                        this.title = errorMessage.title
                        this.body = errorMessage.body
                        this.button = defaultPositiveButtonText()
                    }
                )
            }
                .onErrorComplete { error -> error is CancellationException }
                .doOnComplete { t.logConfirmedRetry() }
                .andThen(Flowable.just<Any>(true))
        }

        false -> Flowable.error(t)
    }
}

/**
 * Handles error in stream by showing an error confirmation dialog implemented in apps
 * [DialogManager].
 *
 * When user accepts such dialog, `true` is emitted to stream.
 *
 * When user rejects or cancels such dialog, [RetryRejectedException] is passed to subsequent
 * processing in stream.
 *
 * If [DialogManager] currently cannot be used to display such dialog (is not attached, etc) this
 * method simply passes the error to stream.
 *
 * @param confirmButton Text of the confirm button, default text is used when `null`.
 * @param cancelButton Text of the cancel button, default text is used when `null`.
 * @return Flowable emitting `true` when user confirmed the retry, or an error otherwise.
 */
fun awaitRetryConfirmationOfError(
    dialogManager: DialogManager,
    t: Throwable,
    confirmButton: TextResource?,
    cancelButton: TextResource?,
    errorExtractor: (Throwable) -> ErrorMessage
): Flowable<Any> {

    return when (dialogManager.isActivityAvailable) {
        true -> {
            val errorMessage = errorExtractor(t)
            // A cancellation becomes false, so dismissing the dialog is treated as a rejection
            // rather than as a failure. Any other error from the dialog propagates as is.
            rxSingle(Dispatchers.Default) {
                dialogManager.showConfirmation(
                    createFormDialogContentBuilder {
                        this.title = errorMessage.title
                        this.body = errorMessage.body
                        this.confirmButton = confirmButton ?: defaultPositiveButtonText()
                        this.cancelButton = cancelButton ?: defaultNegativeButtonText()
                    }
                )
            }
                .onErrorResumeNext { error ->
                    if (error is CancellationException) Single.just(false)
                    else Single.error(error)
                }
                .flatMapPublisher { userConfirmedRetry ->
                    when (userConfirmedRetry) {
                        true -> {
                            Logger.log("User has confirmed retry of operation: %s", t.toString())
                            Flowable.just<Any>(true)
                        }
                        false -> {
                            Logger.log("User has rejected retry of operation: %s", t.toString())
                            // Wraps the original error so later handlers can tell a user rejection
                            // from the failure itself and still reach its cause.
                            Flowable.error(RetryRejectedException(t))
                        }
                    }
                }
        }
        false -> {
            Flowable.error(t)
        }
    }
}
