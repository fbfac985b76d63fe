/*
 * View model for entering a new PIN twice and saving it. setPinCodeType must be called first: it
 * records CREATE or UPDATE and starts a token renewal, which backs out of the screen if it fails.
 * onPinCodeInserted keeps the first entry, then compares the second entry against it. A match
 * submits the PIN to the repository and the biometric store. Every exit reports a result through
 * the navigator, keyed by pinCodeType.
 */
package app.pin

import logging.Logger as DebugLog
import app.dialogs.DialogManager
import app.error.applyErrorContent
import app.dialogs.errorDialog
import app.observable.bindable
import app.observable.bindableList
import app.paymentsettings.di.BindingVariables
import app.paymentsettings.di.StringResources
import app.result.AppResult
import biometric2.SaveBiometricPinUseCase
import com.ixtafen.core.arch.mvvm.BaseViewModel
import com.ixtafen.core.auth.AuthCanceledByUserException
import com.ixtafen.core.resources.TextResource
import com.ixtafen.payment.data.pincode.PinCodeAction
import com.ixtafen.paymentsettings.pin.PinCodeType
import kotlinx.coroutines.job
import payment.pincode.PinCodeRepository
import providers.Navigator
import providers.navigateBackWithResult
import javax.inject.Inject

class ChangePinCodeViewModel @Inject constructor(
    private val dialogManager: DialogManager,
    private val navigator: Navigator,
    private val pinCodeRepository: PinCodeRepository,
    private val updatePinCodeUseCase: SaveBiometricPinUseCase
) : BaseViewModel<Any>() {
    /**
     * Holds the first entry while the user confirms. Changing it refreshes the title and hint
     * bindings, because both depend on whether it is empty.
     */
    private var insertedPinCode by bindableList<String?>(null, intArrayOf(BindingVariables.title, BindingVariables.hint))

    var isInProgress by bindable(false, BindingVariables.inProgress)
        private set
    var pinCode by bindable("", BindingVariables.pinCode)
    /**
     * Defaults to CREATE until setPinCodeType overrides it, and it decides both the repository
     * action and the result key.
     */
    private var pinCodeType: PinCodeType = PinCodeType.CREATE

    val subtitle: TextResource
        get() = TextResource.ofString(StringResources.enterPinSubtitle)

    val hint: TextResource
        get() {
            return if (insertedPinCode?.isNotEmpty() == true) {
                TextResource.ofString(StringResources.confirmPinHint)
            } else {
                TextResource.ofString(StringResources.enterPinHint)
            }
        }

    fun getTitle(): TextResource {
        return if (insertedPinCode?.isNotEmpty() == true) {
            TextResource.ofString(StringResources.confirmPinTitle)
        } else {
            TextResource.ofString(StringResources.enterPinTitle)
        }
    }

    override fun onExpand() {
        super.onExpand()

        // While the screen is expanded, a back press is consumed and reported as a "not changed"
        // result.
        scheduleNavigateBack()
    }

    fun setPinCodeType(pinCodeType: PinCodeType) {
        this.pinCodeType = pinCodeType

        notifyChange()

        // Token renewal runs again on every call, so calling this twice starts two renewals.
        renewToken(pinCodeType)
    }

    private fun renewToken(pinCodeType: PinCodeType) {
        launchOnDestroy {
            isInProgress = true

            // An exhaustive when expression maps the UI type onto the repository action, so adding
            // a PinCodeType value without a branch fails to compile.
            val pinCodeAction = when (pinCodeType) {
                PinCodeType.CREATE -> PinCodeAction.CREATE
                PinCodeType.UPDATE -> PinCodeAction.UPDATE
            }

            val result = pinCodeRepository.renewToken(pinCodeAction)

            if (result.isSuccess) {
                DebugLog.log("Renew token success")
            }

            val error = result.exceptionOrNull()
            if (error != null) {
                DebugLog.log("Renew token failure: $error")

                // If the user cancels authentication, no error dialog is shown, but the screen
                // still closes.
                if (error !is AuthCanceledByUserException) {
                    dialogManager.show(errorDialog {
                        applyErrorContent(error)
                    })
                }

                // Any renewal failure closes the screen with success(false); no PIN is submitted.
                navigateBack()
            }

            // Clear the progress flag once the coroutine has finished
            coroutineContext.job.invokeOnCompletion {
                result.exceptionOrNull()
                isInProgress = false
            }
        }
    }

    private fun scheduleNavigateBack() {
        val expandDisposable = navigator.observeBackPress {
            navigateBack()
            true
        }

        addActiveDisposable(expandDisposable)
    }

    fun navigateBack() {
        // success(false) tells the caller the PIN was not changed.
        navigator.navigateBackWithResult(pinCodeType, AppResult.success(false))
    }

    private fun submitPinCode(pinCode: String) {
        // The flow is the same as renewToken, but it runs through launchOnInactive instead.
        launchOnInactive {
            isInProgress = true

            val pinCodeAction = when (pinCodeType) {
                PinCodeType.CREATE -> PinCodeAction.CREATE
                PinCodeType.UPDATE -> PinCodeAction.UPDATE
            }

            val result = pinCodeRepository.setPinCode(pinCodeAction, pinCode)

            if (result.isSuccess) {
                // The PIN is cached for biometrics only after the server accepted it, and only
                // then is the confirmation screen shown.
                updatePinCodeUseCase.savePin(pinCode)
                navigator.showPinCodeChanged(pinCodeType)
            }

            val error = result.exceptionOrNull()
            if (error != null) {
                // Unlike token renewal, a submit failure shows no dialog here; the error is passed
                // back to the caller.
                navigator.navigateBackWithResult(pinCodeType, AppResult.failure(error))
            }

            // Clear the progress flag once the coroutine has finished
            coroutineContext.job.invokeOnCompletion {
                result.exceptionOrNull()
                isInProgress = false
            }
        }
    }

    fun onPinCodeInserted() {
        // Example: the first entry "1234" is stored and the field is cleared. A second "1234" is
        // submitted. A second "1243" shows the mismatch dialog and resets both values, so entry
        // starts over.
        if (insertedPinCode?.isNotEmpty() == true) {
            if (insertedPinCode == pinCode) {
                submitPinCode(pinCode)
            } else {

                // The reset happens after show() returns inside the coroutine, so the fields are
                // cleared once the dialog call completes.
                launchOnDestroy {
                    dialogManager.showErrorDialog()

                    insertedPinCode = null

                    pinCode = ""
                }
            }
        } else {
            insertedPinCode = pinCode

            pinCode = ""
        }
    }

    private suspend fun DialogManager.showErrorDialog() {
        show(errorDialog {
            setTitle(TextResource.ofString(StringResources.pinMismatchTitle))

            setBody(TextResource.ofString(StringResources.pinMismatchMessage))
        })
    }

}
