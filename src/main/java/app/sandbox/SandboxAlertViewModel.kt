/*
 * Backs a sandbox screen that demonstrates the app's dialog kinds: each click handler fills a
 * dialog builder, passes it to DialogManager, and reports the returned result in a toast. Eight
 * bindable flags, published to the view under BindingIds keys, choose which demos
 * showPendingAlerts opens in one pass. Handlers start coroutines either through launchOnInactive
 * or through launchWithErrorHandler, and the latter passes onError as the exception handler, which
 * logs the failure and toasts its message. Wizard demos take their pages from buildSlides, and the
 * dialog-fragment demo navigates through SettingsNavigator instead of calling DialogManager.
 */
package app.sandbox

import android.content.Context
import app.binding2.showToast
import app.config.CommonStrings
import app.core.CancellableResult
import app.core.cancellable
import app.dialog.InputValidator
import app.dialogs.ButtonStyle
import app.dialogs.DialogManager
import app.dialogs.createAlertDialogContentBuilder
import app.dialogs.createFormDialogContentBuilder
import app.dialogs.createInputDialogBuilder
import app.dialogs.createInputDialogContentBuilder
import app.dialogs.createProgressDialogContentBuilder
import app.dialogs.createSheetDialogContentBuilder
import app.dialogs.createWizardDialogBuilder
import app.error.applyErrorContent
import app.logging.Logger
import app.model.color.DrawableResource
import app.observable.bindable
import app.onboarding.Illustration
import app.onboarding.OnboardingPageModel
import app.onboarding.WizardResult.ShowAllSteps
import app.onboarding.WizardResult.ShowUpToStep
import app.sandbox.di.BindingIds
import app.sandbox.di.DrawableIds
import app.sandbox.di.SandboxAlertDirections
import app.sandbox.di.SettingsNavigator
import app.sandbox.di.StringResIds
import com.ixtafen.core.arch.mvvm.BaseViewModel
import com.ixtafen.core.exception.NetworkException
import com.ixtafen.core.resources.TextResource
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.seconds

/**
 * Context is used only for toasts, DialogManager for every dialog demo, and SettingsNavigator only
 * for the dialog-fragment demo; all three arrive by constructor injection.
 */
class SandboxAlertViewModel @javax.inject.Inject constructor(
    private val context: Context,
    private val dialogManager: DialogManager,
    private val navigator: SettingsNavigator,
) : BaseViewModel<Any>() {
    /**
     * Each flag is a bindable property registered under its own BindingIds key, and the first
     * argument is its starting value. The error, confirmation, input and illustration flags start
     * true, and the other four start false.
     */
    var infoAlertForOverlay: Boolean by bindable(false, BindingIds.infoAlertForOverlay)
    var errorAlertForOverlay: Boolean by bindable(true, BindingIds.errorAlertForOverlay)
    var confirmationAlertForOverlay: Boolean by bindable(true, BindingIds.confirmationAlertForOverlay)
    var actionsAlertForOverlay: Boolean by bindable(false, BindingIds.actionsAlertForOverlay)
    var inputAlertForOverlay: Boolean by bindable(true, BindingIds.inputAlertForOverlay)
    var illustrationAlertForOverlay: Boolean by bindable(true, BindingIds.illustrationAlertForOverlay)
    var wizardAlertForOverlay: Boolean by bindable(false, BindingIds.wizardAlertForOverlay)
    var dialogFragmentForOverlay: Boolean by bindable(false, BindingIds.dialogFragmentForOverlay)

    /**
     * Builds a new list of three pages on every call. The first page uses a drawable, and the
     * other two use Lottie files named by asset string. Each page's button text comes from its own
     * StringResIds entry, and the second page's description joins six numbered sentences with
     * newline separators, giving a long text.
     */
    private fun buildSlides(): List<OnboardingPageModel> = listOf(
        OnboardingPageModel(
            illustration = Illustration.DrawableIllustration(DrawableIds.ICON),
            title = TextResource.ofText("Short titles are the best titles"),
            description = TextResource.ofText("Tell the user what they need to know in a short"),
            button = TextResource.ofString(StringResIds.wizardFirstPageAction),
        ),
        OnboardingPageModel(
            illustration = Illustration.LottieIllustration("lottie_wiggle.json"),
            title =
                TextResource.ofText(
                    "If you can’t make the title fit into one line go with two",
                ),
            description =
                TextResource.ofText(
                    "1 Tell the user what they need to know in a short, precise and concrete way. " +
                        "Maybe you can make it fit into three lines. \n" +
                        "2 Tell the user what they need to know in a short, precise and concrete way. " +
                        "Maybe you can make it fit into three lines. \n" +
                        "3 Tell the user what they need to know in a short, precise and concrete way. " +
                        "Maybe you can make it fit into three lines. \n" +
                        "4 Tell the user what they need to know in a short, precise and concrete way. " +
                        "Maybe you can make it fit into three lines. \n" +
                        "5 Tell the user what they need to know in a short, precise and concrete way. " +
                        "Maybe you can make it fit into three lines. \n" +
                        "6 Tell the user what they need to know in a short, precise and concrete way. " +
                        "Maybe you can make it fit into three lines",
                ),

            button = TextResource.ofString(StringResIds.wizardSecondPageAction),
        ),
        OnboardingPageModel(
            illustration = Illustration.LottieIllustration("lottie_unwrapping.json"),
            title = TextResource.ofText("Short titles are the best titles"),
            description =
                TextResource.ofText(
                    "Tell the user what they need to know in a short, precise and concrete way. " +
                        "Maybe you can make it fit into three lines.",
                ),

            button = TextResource.ofString(StringResIds.wizardThirdPageAction),
        ),
    )

    /**
     * Logs the throwable, then toasts its message. A throwable without a message shows as "Error:
     * null" because string interpolation prints null as text.
     */
    private fun onError(t: Throwable) {
        Logger.e(t)
        context.showToast("Error: ${t.message}")
    }

    /**
     * Checks the flags in the fixed order shown and makes one call per enabled flag.
     * illustrationAlertForOverlay starts both illustration variants, and wizardAlertForOverlay
     * starts all three wizard variants, so setting every flag makes eleven calls. With the default
     * flags, the calls are error, confirmation, input and the two illustration demos.
     * onCancellableAlertClick has no flag and is not started from here.
     */
    fun showPendingAlerts() {
        if (infoAlertForOverlay) onInfoAlertClick()
        if (errorAlertForOverlay) onErrorAlertClick()
        if (confirmationAlertForOverlay) onConfirmationAlertClick()
        if (actionsAlertForOverlay) onActionsAlertClick()
        if (inputAlertForOverlay) onInputAlertClick()
        if (illustrationAlertForOverlay) onIllustrationAlertClick()
        if (illustrationAlertForOverlay) onIllustrationAlertWithCancelButtonClick()
        if (wizardAlertForOverlay) onWizardAlertClick()
        if (wizardAlertForOverlay) onWizardAlertSlideUpClick()
        if (wizardAlertForOverlay) onWizardAlertWithOnePageClick()
        if (dialogFragmentForOverlay) onDialogFragmentClick()
    }

    /**
     * Runs through launchOnInactive without an exception handler, unlike the handlers that use
     * launchWithErrorHandler.
     */
    fun onInputAlertClick() {
        launchOnInactive {
            val input =
                dialogManager.showTextInput(
                    createInputDialogBuilder {
                        title = TextResource.ofString(StringResIds.inputAlertTitle)
                        body = TextResource.ofString(StringResIds.inputAlertBody)
                        label = TextResource.ofString(StringResIds.inputAlertLabel)
                        inputHint = TextResource.ofString(StringResIds.inputAlertHint)
                        confirmButton = TextResource.ofString(StringResIds.inputAlertConfirmButton)
                        cancelButton = TextResource.ofString(StringResIds.inputAlertCancelButton)
                        // Returning null accepts the text, and returning a TextResource gives the
                        // error to show. Accepted lengths are 3 through 6 inclusive: "ab" (2)
                        // gives the too-short error, "abcdefg" (7) gives the too-long error, and
                        // "abcd" passes.
                        inputValidator = InputValidator { input ->
                            when {
                                input.length < 3 -> TextResource.ofString(StringResIds.inputTooShortError)
                                input.length > 6 -> TextResource.ofString(StringResIds.inputTooLongError)
                                else -> null
                            }
                        }
                    },
                )

            // The quotes around the value make empty or whitespace-only input visible in the
            // toast.
            context.showToast("Input Alert: '$input'")
        }
    }

    /**
     * Fills an input-content builder with a primary and a secondary button, then toasts whatever
     * value showDialogAction returns.
     */
    fun onActionsAlertClick() {
        launchWithErrorHandler({
            val action =
                dialogManager.showDialogAction(
                    createInputDialogContentBuilder {
                        title = TextResource.ofString(StringResIds.actionsAlertTitle)
                        body = TextResource.ofString(StringResIds.actionsAlertBody)
                        primaryButton = TextResource.ofString(StringResIds.actionsAlertPrimaryButton)
                        secondaryButton = TextResource.ofString(StringResIds.actionsAlertSecondaryButton)
                    },
                )
            context.showToast("Action Alert: $action")
        }, exceptionHandler = ::onError)
    }

    /**
     * The result of showConfirmation is printed as returned, so the toast shows the choice as its
     * string form.
     */
    fun onConfirmationAlertClick() {
        launchWithErrorHandler({
            val choice =
                dialogManager.showConfirmation(
                    createFormDialogContentBuilder {
                        title = TextResource.ofString(StringResIds.confirmationAlertTitle)
                        body = TextResource.ofString(StringResIds.confirmationAlertBody)
                        confirmButton = TextResource.ofString(StringResIds.confirmationAlertConfirmButton)
                        cancelButton = TextResource.ofString(StringResIds.confirmationAlertCancelButton)
                    },
                )
            context.showToast("Confirmation Alert: $choice")
        }, exceptionHandler = ::onError)
    }

    /**
     * applyErrorContent fills the title and body from the throwable, which here is a fresh
     * NetworkException. The toast runs only after showSimpleDialog returns.
     */
    fun onErrorAlertClick() {
        launchWithErrorHandler({
            dialogManager.showSimpleDialog(
                createAlertDialogContentBuilder {
                    applyErrorContent(throwable = NetworkException())
                },
            )
            context.showToast("Error Alert dismissed")
        }, exceptionHandler = ::onError)
    }

    /**
     * Shows a titled message with the shared OK label from CommonStrings, then toasts once
     * showMessage returns.
     */
    fun onInfoAlertClick() {
        launchWithErrorHandler({
            dialogManager.showMessage(
                createProgressDialogContentBuilder {
                    title = TextResource.ofString(StringResIds.infoAlertTitle)
                    body = TextResource.ofString(StringResIds.infoAlertBody)
                    button = TextResource.ofString(CommonStrings.OK)
                },
            )
            context.showToast("Info Alert Dismissed")
        }, exceptionHandler = ::onError)
    }

    /**
     * Two coroutines share the local deferredInput. The first wraps the confirmation in
     * cancellable and awaits it, and the second cancels it three seconds later. The variable is
     * nullable because the second coroutine may read it before the first has assigned it.
     */
    fun onCancellableAlertClick() {
        var deferredInput: CancellableResult<Boolean>? = null
        launchOnInactive {
            deferredInput = cancellable {
                dialogManager.showConfirmation(
                    createFormDialogContentBuilder {
                        title = TextResource.ofString(StringResIds.confirmationAlertTitle)
                        body = TextResource.ofString(StringResIds.confirmationAlertBody)
                        confirmButton = TextResource.ofString(StringResIds.confirmationAlertConfirmButton)
                        cancelButton = TextResource.ofString(StringResIds.confirmationAlertCancelButton)
                    },
                )
            }
            // Waits for the wrapped confirmation to finish or be cancelled, then prints the value
            // held by the CancellableResult.
            deferredInput?.await()
            context.showToast("Cancellable Alert: ${deferredInput?.value}")
        }
        // Cancels the pending confirmation after three seconds.
        launchOnInactive {
            delay(3.seconds)
            // If the first coroutine has not yet stored deferredInput, the safe call makes this a
            // no-op and nothing is cancelled.
            deferredInput?.cancel()
        }
    }

    /**
     * Sheet dialog with an illustration and a single primary button; the value returned by
     * showDialog is printed in the toast.
     */
    fun onIllustrationAlertClick() {
        launchOnInactive {
            val illustrationAlertOpen =
                dialogManager.showDialog(
                    builder =
                        createSheetDialogContentBuilder {
                            illustration =
                                DrawableResource.ofResId(DrawableIds.ICON)
                            title =
                                TextResource.ofString(StringResIds.confirmationAlertTitle)
                            body =
                                TextResource.ofString(StringResIds.confirmationAlertBody)
                            primaryButton =
                                TextResource.ofString(StringResIds.confirmationAlertConfirmButton)
                        },
                )
            context.showToast(
                text = "Alert with illustration dismissed \nAction Alert: $illustrationAlertOpen",
            )
        }
    }

    /**
     * Same as onIllustrationAlertClick except for the added secondaryButton, which shows how the
     * returned value differs when a second button is present.
     */
    fun onIllustrationAlertWithCancelButtonClick() {
        launchOnInactive {
            val illustrationAlertOpen =
                dialogManager.showDialog(
                    builder =
                        createSheetDialogContentBuilder {
                            illustration = DrawableResource.ofResId(DrawableIds.ICON)
                            title = TextResource.ofString(StringResIds.confirmationAlertTitle)
                            body = TextResource.ofString(StringResIds.confirmationAlertBody)
                            primaryButton =
                                TextResource.ofString(StringResIds.confirmationAlertConfirmButton)
                            secondaryButton = TextResource.ofString(StringResIds.confirmationAlertCancelButton)
                        },
                )
            context.showToast(
                text = "Alert with illustration dismissed \nAction Alert: $illustrationAlertOpen",
            )
        }
    }

    /**
     * Shows all three slides. The when has no else branch, so as an expression it compiles only if
     * ShowAllSteps and ShowUpToStep cover every possible result type. ShowAllSteps maps to
     * "Primary" and ShowUpToStep maps to "Close".
     */
    fun onWizardAlertClick() {
        launchWithErrorHandler({
            val action =
                dialogManager.showWizardDialog(
                    builder =
                        createWizardDialogBuilder {
                            steps = buildSlides()
                        },
                )
            val actionText =
                when (action) {
                    is ShowAllSteps -> "Primary"
                    is ShowUpToStep -> "Close"
                }
            context.showToast(
                text = "Wizard dialog action $actionText",
            )
        }, exceptionHandler = ::onError)
    }

    fun onWizardAlertSlideUpClick() {
        launchWithErrorHandler({
            val action =
                dialogManager.showWizardDialog(
                    builder =
                        createWizardDialogBuilder {
                            // Setting animation to ButtonStyle.OutlinedStyle is the only
                            // difference from onWizardAlertClick.
                            animation = ButtonStyle.OutlinedStyle
                            steps = buildSlides()
                        },
                )
            val actionText =
                when (action) {
                    is ShowAllSteps -> "Primary"
                    is ShowUpToStep -> "Close"
                }
            context.showToast(
                text = "Wizard dialog action $actionText",
            )
        }, exceptionHandler = ::onError)
    }

    /**
     * Navigates directly instead of launching a coroutine, so no toast follows and onError is not
     * involved.
     */
    fun onDialogFragmentClick() {
        navigator.navigate(SandboxAlertDirections.toDialogFragment())
    }

    fun onWizardAlertWithOnePageClick() {
        launchWithErrorHandler({
            val action =
                dialogManager.showWizardDialog(
                    builder =
                        createWizardDialogBuilder {
                            // Picks one of the three slides at random. random() throws on an empty
                            // list, but buildSlides always returns three pages, so this call is
                            // always given a page to pick.
                            steps = listOf(buildSlides().random())
                        },
                )
            val actionText =
                when (action) {
                    is ShowAllSteps -> "Primary"
                    is ShowUpToStep -> "Close"
                }
            context.showToast(
                text = "Wizard dialog action $actionText",
            )
        }, exceptionHandler = ::onError)
    }
}
