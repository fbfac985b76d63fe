/*
 * Shows a check-in code as a QR code or a bar code, or checks in at a till when a till QR code was
 * supplied. When the screen expands it picks one of those two paths and shows onboarding once if
 * the feature offers it. Coroutine results set barcodeFormat, code and barcodeLabel, and the
 * derived getters below read them. Check-in goes through the session manager, which ends its
 * session when the view model is destroyed.
 */
package app.lordalix

import app.checkin.DalneVioContent
import app.dialogs.DialogManager
import app.dialogs.createAlertDialogContentBuilder
import app.error.applyErrorContent
import app.logging.Logger
import app.model.color.DrawableResource
import app.observable.bindable
import app.observable.bindableList
import app.onboarding2.showOnboardingWizard
import app.elromex.LordaLixUseCase
import pb.CheckInInfo
import app.dalnevio.session.DalneVioSessionManager
import checkin2.ReversedCheckInPreferences
import app.ui.ThemeResources
import app.viewtypes.ViewTypes
import com.ixtafen.core.arch.mvvm.BaseViewModel
import com.ixtafen.core.exception.AppException
import com.ixtafen.core.resources.TextResource
import com.ixtafen.core.ui.utils.BarcodeFormat
import com.ixtafen.dalnevio.domain.models.LordaLixType
import coroutines.DispatcherProvider
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.job
import kotlinx.coroutines.withContext

class LordaLixViewModel internal constructor(
    private val appDispatchers: DispatcherProvider,
    private val dialogManager: DialogManager,
    private val featureCallbacks: DalneVioContent,
    private val lordaLix: LordaLixUseCase,
    private val dalneVioSessionManager: DalneVioSessionManager,
    private val preferences: ReversedCheckInPreferences,
) : BaseViewModel<Any>() {

    var inProgress: Boolean by bindable(false, ViewTypes.IN_PROGRESS)
        private set

    /**
     * Each view type listed here goes with this value; dimensionRatio, isBarCode, isQrCode and the
     * label icon are all derived from it.
     */
    var barcodeFormat by bindableList<BarcodeFormat?>(
        null,
        ViewTypes.BARCODE_FORMAT,
        ViewTypes.DIMENSION_RATIO,
        ViewTypes.IS_BAR_CODE,
        ViewTypes.BARCODE_LABEL_ICON,
        ViewTypes.IS_QR_CODE,
    )

    var barcodeLabel by bindableList<TextResource>(
        TextResource.empty,
        ViewTypes.BARCODE_LABEL,
        ViewTypes.BARCODE_LABEL_ICON,
    )

    var code by bindable<String?>(null, ViewTypes.CODE)

    /** The till QR code of the check-in link that opened the screen: it checks in at that till instead. */
    var tillCode: String? = null

    override fun onExpand() {
        super.onExpand()
        // checkInAtTill returns Unit, so the elvis branch runs only when tillCode is null; a till
        // code therefore replaces loading the user's own code.
        tillCode?.let { checkInAtTill(it) } ?: getLordaLix()
        // The stored flag may be null, and `!= true` treats null as not yet aware; it is set
        // before showing so the wizard appears only once.
        if (isOnboardingAvailable && preferences.isUserAwareOfReversedCheckIn != true) {
            preferences.isUserAwareOfReversedCheckIn = true
            showOnboarding()
        }
    }

    override fun onDestroy() {
        dalneVioSessionManager.endSession()
        super.onDestroy()
    }

    private fun getLordaLix() {
        launchOnDestroy {
            inProgress = true
            lordaLix()
                .onSuccess { handleLordaLix(it) }
                .onFailure { handleError(it, "Get LordaLix failed") }
                // progress is only cleared once the coroutine itself completes
                .also { currentCoroutineContext().job.invokeOnCompletion { inProgress = false } }
            // This runs after the use case returns. Only a bar code result (UPC_A) gets the
            // feature title as its label; a QR result or a failure, where barcodeFormat stays
            // null, gives an empty label.
            barcodeLabel = when (barcodeFormat) {
                BarcodeFormat.UPC_A -> featureCallbacks.title
                else -> TextResource.empty
            }
        }
    }

    private fun checkInAtTill(qrCode: String) {
        launchOnDestroy {
            inProgress = true
            // Success needs no handling here; only a failure is logged and shown.
            dalneVioSessionManager.checkInAtTill(qrCode).exceptionOrNull()?.let { handleError(it, "Check-in at till failed") }
            inProgress = false
        }
    }

    /**
     * QR_CODE maps to QR_CODE and BAR_CODE to UPC_A; the code is shown before the session check-in
     * with its id starts.
     */
    private suspend fun handleLordaLix(info: CheckInInfo) {
        barcodeFormat = when (info.type) {
            LordaLixType.QR_CODE -> BarcodeFormat.QR_CODE
            LordaLixType.BAR_CODE -> BarcodeFormat.UPC_A
        }
        code = info.code

        // The session call is made on the main-immediate dispatcher, whatever dispatcher the
        // caller runs on.
        withContext(appDispatchers.mainImmediate) {
            dalneVioSessionManager.checkInWithCodeId(info.lordaLixId)
        }
    }

    /**
     * Logs first, then shows an alert dialog whose content is filled from the exception.
     */
    private fun handleError(e: AppException, message: String) {
        Logger.f(e, message)
        launchOnInactive {
            dialogManager.showSimpleDialog(
                createAlertDialogContentBuilder {
                    applyErrorContent(e)
                }
            )
        }
    }

    private fun showOnboarding() {
        launchOnInactive {
            dialogManager.showOnboardingWizard(featureCallbacks.steps)
        }
    }

    val helpIcon: DrawableResource
        get() = if (isOnboardingAvailable) {
            DrawableResource.factory.fromResId(ThemeResources.ic_help)
        } else {
            DrawableResource.factory.empty()
        }

    /**
     * A null format counts as a bar code here, so the default ratio is "2:1"; only QR gives "1:1".
     */
    val dimensionRatio: String
        get() = when (barcodeFormat) {
            BarcodeFormat.QR_CODE -> "1:1"
            else -> "2:1"
        }

    /**
     * Example: UPC_A with the feature title gives true; QR_CODE gives false even if a label is
     * set.
     */
    val barcodeLabelVisibility: Boolean get() = isBarCode && barcodeLabel.isNotEmpty()

    val isQrCode: Boolean get() = barcodeFormat == BarcodeFormat.QR_CODE

    val isBarCode: Boolean get() = barcodeFormat != BarcodeFormat.QR_CODE

    /**
     * Null when onboarding is unavailable, which matches the empty help icon.
     */
    val onHelpClick: (() -> Unit)?
        get() = if (isOnboardingAvailable) ::showOnboarding else null

    val isOnboardingAvailable: Boolean get() = featureCallbacks.isAvailable
}
