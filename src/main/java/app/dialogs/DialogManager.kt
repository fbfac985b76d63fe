package app.dialogs

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatDialog
import androidx.databinding.DataBindingUtil
import app.onboarding.OnboardingViewModel
import app.screen.LayoutIds
import app.ui.binding2.AbstractOnboardingBinding
import app.ui.binding2.OnboardingBinding
import app.dialog.DialogContent
import app.dialog.IllustratedDialogContent
import app.dialog.SimpleDialogContent
import app.error.ErrorContent
import ui.dialog.ConfirmDialog
import app.onboarding.WizardResult
import app.result.Result
import com.ixtafen.core.arch.dialogs.DialogAction
import com.ixtafen.core.arch.exception.NoActiveActivityException
import com.ixtafen.core.resources.TextResource
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalTime

/**
 * Shows dialogs on the activity in front and suspends until the user answers. Cancelling the caller
 * closes the dialog. Without an activity, the call fails with NoActiveActivityException.
 */
@Singleton
class DialogManager @Inject constructor(private val activityTracker: ActivityTracker) {

    val isActivityAvailable: Boolean
        get() = activityTracker.getCurrentActivity() != null

    suspend fun showSimpleDialog(content: ErrorContent) {
        showButtons(content.title, content.body, content.button, null)
    }

    suspend fun show(content: ErrorContent) = showSimpleDialog(content)

    suspend fun showErrorDialog(content: ErrorContent) = showSimpleDialog(content)

    /** The error dialog for a mapped error message, as an Rx step that completes once it is closed. */
    fun showErrorDialog(message: api.core.ErrorMessage): io.reactivex.Completable = kotlinx.coroutines.rx2.rxCompletable {
        showButtons(message.title, message.body, message.buttonText, null)
    }

    suspend fun showMessage(content: InfoDialogContent) {
        showButtons(content.title, content.body, content.button, null)
    }

    /** True only when the confirm button is pressed. */
    suspend fun showConfirmation(content: ConfirmationDialogContent): Boolean =
        showButtons(content.title, content.body, content.confirmButton, content.cancelButton) == DialogAction.PRIMARY

    suspend fun showDialogAction(content: ActionsDialogContent): DialogAction =
        showButtons(content.title, content.body, content.primaryButton, content.secondaryButton)

    suspend fun showActionsDialog(content: ActionsDialogContent): DialogAction = showDialogAction(content)

    suspend fun showInfoDialog(content: InfoDialogContent) = showMessage(content)

    /** True only when the primary button is pressed. */
    suspend fun showDialog(builder: IllustrationDialogContent, cancelable: Boolean = true): Boolean =
        showButtons(
            IllustratedDialogContent(builder.illustration, builder.title, builder.body),
            builder.primaryButton, builder.secondaryButton, cancelable,
        ) == DialogAction.PRIMARY

    suspend fun showCustomDialog(
        content: DialogContent,
        primaryLabel: TextResource,
        secondaryLabel: TextResource,
    ): DialogAction = onActivity<DialogAction> { activity, done ->
        ConfirmDialog(activity, content.isCancelable(), content, primaryLabel, secondaryLabel,
            { done(DialogAction.PRIMARY) }, { done(DialogAction.SECONDARY) })
            .apply { setOnCancelListener { done(DialogAction.DISMISS) } }
    } ?: DialogAction.DISMISS

    /**
     * Shows a dialog fragment through its shower on the activity in front and suspends until it hands
     * back its result. Without an activity, the call fails with NoActiveActivityException.
     */
    suspend fun <T> showDialog(shower: DialogShower<T>, content: T, themeId: Int? = null): DialogResult {
        val activity = activityTracker.getCurrentActivity() as? androidx.fragment.app.FragmentActivity
            ?: throw NoActiveActivityException()
        return withContext(Dispatchers.Main.immediate) { shower.show(activity.supportFragmentManager, themeId, content) }
    }

    /** The entered text, or null when cancelled. The primary button confirms only text the validator accepts. */
    suspend fun showTextInput(content: InputDialogContent): String? {
        var entered: String? = null
        val action = showButtons(
            app.dialog.InputDialogContent(
                content.title, content.body, content.label, content.inputHint, content.input, content.inputType,
                content.inputMaxLength, { entered = it }, content.inputValidator, content.inputPrimaryButtonBehavior,
            ),
            content.confirmButton, content.cancelButton,
        )
        return entered.takeIf { action == DialogAction.PRIMARY }
    }

    /**
     * Shows the steps as the wizard's pages (wizard_dialog: the pager, its dots, the next button); ends
     * with all steps once the user goes on from the last page, or on the page shown when the wizard is
     * closed (its close action or back).
     */
    suspend fun showWizardDialog(builder: WizardDialogContent): WizardResult =
        onActivity<WizardResult> { activity, done ->
            val dialog = AppCompatDialog(activity, android.R.style.Theme_Material_Light_NoActionBar)
            val binding = DataBindingUtil.inflate<AbstractOnboardingBinding>(
                LayoutInflater.from(activity), LayoutIds.wizardDialog, null, false,
            )
            val wizard = OnboardingViewModel(builder.steps) { result ->
                dialog.dismiss()
                done(result)
            }
            (binding as OnboardingBinding).setViewModel(wizard)
            dialog.setContentView(binding.root)
            dialog.setOnCancelListener { wizard.onDismiss() }
            dialog
        } ?: WizardResult.ShowUpToStep(0)

    /** The picked date, or a success holding null when cancelled. */
    suspend fun showDatePickerDialog(date: LocalDate? = null): Result<LocalDate?> = pick { activity, done ->
        val java = date?.let { java.time.LocalDate.of(it.year, it.monthNumber, it.dayOfMonth) } ?: java.time.LocalDate.now()
        DatePickerDialog(activity, { _, y, m, d -> done(LocalDate(y, m + 1, d)) }, java.year, java.monthValue - 1, java.dayOfMonth)
            .apply { setOnCancelListener { done(null) } }
    }

    /** The picked time, or a success holding null when cancelled. */
    suspend fun showTimePickerDialog(time: LocalTime? = null): Result<LocalTime?> = pick { activity, done ->
        val now = java.time.LocalTime.now()
        TimePickerDialog(activity, { _, h, m -> done(LocalTime(h, m)) }, time?.hour ?: now.hour, time?.minute ?: now.minute,
            android.text.format.DateFormat.is24HourFormat(activity))
            .apply { setOnCancelListener { done(null) } }
    }

    private suspend fun <T> pick(create: (android.app.Activity, (T?) -> Unit) -> android.app.Dialog): Result<T?> =
        try {
            Result.success(onActivity(create))
        } catch (e: NoActiveActivityException) {
            Result.failure(e)
        }

    private suspend fun showButtons(
        title: TextResource,
        body: TextResource,
        primary: TextResource,
        secondary: TextResource?,
    ): DialogAction = showButtons(SimpleDialogContent(title, body), primary, secondary)

    /**
     * The content above the dialog's buttons (ConfirmDialog); a button without text is not shown. Closing
     * the dialog otherwise (back, outside) answers DISMISS.
     */
    private suspend fun showButtons(
        content: DialogContent,
        primary: TextResource,
        secondary: TextResource?,
        cancelable: Boolean = true,
    ): DialogAction = onActivity<DialogAction> { activity, done ->
        ConfirmDialog(activity, cancelable, content, primary, secondary ?: TextResource.empty,
            { done(DialogAction.PRIMARY) }, { done(DialogAction.SECONDARY) })
            .apply { setOnDismissListener { done(DialogAction.DISMISS) } }
    } ?: DialogAction.DISMISS

    /**
     * Creates the dialog on the main thread on the current activity and waits for its first answer.
     */
    private suspend fun <T> onActivity(create: (android.app.Activity, (T?) -> Unit) -> android.app.Dialog): T? =
        withContext(Dispatchers.Main) {
            val activity = activityTracker.getCurrentActivity() ?: throw NoActiveActivityException()
            suspendCancellableCoroutine { cont ->
                var answered = false
                val dialog = create(activity) { value ->
                    if (!answered) {
                        answered = true
                        cont.resume(value)
                    }
                }
                cont.invokeOnCancellation { activity.runOnUiThread { dialog.dismiss() } }
                dialog.show()
            }
        }
}
