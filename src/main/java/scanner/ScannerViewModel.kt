/*
 * Drives a check-in scanner screen built on BaseCombinedCheckInViewModel, supplying the labels,
 * icons and flags the base screen reads and reacting to its callbacks. Scanned data that isAppLink
 * accepts goes to the base handling, and anything else is logged and reported as an unknown
 * result. Dialogs are shown through DialogManager inside launchOnInactive. The network and
 * unknown-result paths resume the scanner afterwards, while a scan error calls
 * navigator.shouldPopBackStack instead. On activation the member wizard is shown if the preference
 * flag is set, and the flag is then reset.
 */
package scanner

import android.net.Uri
import app.checkin.CheckInTexts
import app.dialogs.DialogManager
import app.dialogs.createAlertDialogContentBuilder
import app.error.applyErrorContent
import app.ext.isAppLink
import app.model.color.DrawableResource
import app.navigation3.R
import app.navigation3.showMemberWizard
import app.observable.bindable
import app.dalnevio.scanner.BaseCombinedCheckInViewModel
import app.preferences.PreferenceFlagReader
import app.preferences.PreferenceResetter
import app.scanner.ui.logUnknownScanResult
import auth.session.UserSession
import com.ixtafen.core.checkers.NetworkStatusChecker
import com.ixtafen.core.exception.AppException
import com.ixtafen.core.exception.NetworkException
import com.ixtafen.core.logging.Logger
import com.ixtafen.core.resources.TextResource
import com.ixtafen.core.resources.orEmpty
import com.ixtafen.core.resources.toTextResource
import com.ixtafen.core.ui.utils.BarcodeFormat
import com.ixtafen.scanner.ScannerException
import com.ixtafen.scanner.Symbology
import coroutines.DispatcherProvider

class ScannerViewModel(
    appDispatchers: DispatcherProvider,
    networkStatusChecker: NetworkStatusChecker,
    userRepository: UserSession,
    private val dialogManager: DialogManager,
    private val navigator: ScannerNavigator,
    private val showOnboardingUseCase: PreferenceFlagReader,
    private val setShowOnboardingUseCase: PreferenceResetter,
) : BaseCombinedCheckInViewModel(appDispatchers, networkStatusChecker) {

    override val primaryActionLabel: TextResource = TextResource.ofString(R.string.scanner_message)

    override val stopIcon: DrawableResource = DrawableResource.fromResource(R.drawable.ic_check_in_stop)

    override val onBackClicked: () -> Unit = ::handleBackClicked

    override val startIcon: DrawableResource get() = DrawableResource.fromResource(R.drawable.ic_info)

    override fun onSessionClosed() {
        navigator.openDirections()
    }

    /**
     * The private setter makes this callback the only writer of code, so observers of the bindable
     * property see each received code.
     */
    override fun onLordaLixReceived(code: String) {
        this.code = code
    }

    /**
     * Reports before showing the dialog; unlike onNetworkError and onUnknownScannerResult, this
     * path does not resume the scanner.
     */
    override fun onError(exception: AppException, message: String) {
        logging.Logger.reportError(exception, message)
        launchOnInactive {
            dialogManager.showSimpleDialog(
                createAlertDialogContentBuilder {
                    applyErrorContent(exception)
                },
            )
        }
    }

    override fun onNetworkError() {
        launchOnInactive {
            dialogManager.showSimpleDialog(
                createAlertDialogContentBuilder {
                    applyErrorContent(
                        NetworkException(),
                    )
                },
            )
            // Runs after showSimpleDialog returns within the same coroutine, so scanning restarts
            // only after the dialog call completes.
            resumeScanner()
        }
    }

    override fun onUnknownScannerResult(scannedData: String, symbology: Symbology) {
        Logger.logUnknownScanResult(scannedData, symbology)
        launchOnInactive {
            dialogManager.showSimpleDialog(
                createAlertDialogContentBuilder {
                    applyErrorContent(ScannerException.UnknownScannerResultException)
                },
            )
            resumeScanner()
        }
    }

    override fun onActive() {
        super.onActive()
        launchOnInactive {
            // The wizard is shown first and the flag reset afterwards, so later activations skip
            // it until the preference is enabled again.
            if (showOnboardingUseCase.isEnabled()) {
                showOnboardingIfNeeded()
                setShowOnboardingUseCase.reset()
            }
        }
    }

    /**
     * Evaluated on each read, so the label follows isScannerActive: the pause-dialog text while
     * active, otherwise the stop text; startLabel uses resume and start texts the same way.
     */
    override val stopLabel: TextResource
        get() = TextResource.ofString(
            if (isScannerActive) {
                CheckInTexts.pauseScreenDialogCta
            } else {
                CheckInTexts.stopButton
            },
        )
    override val startLabel: TextResource
        get() = TextResource.ofString(
            if (isScannerActive) {
                CheckInTexts.resumeScreenDialogCta
            } else {
                CheckInTexts.startButton
            },
        )

    /**
     * Latest check-in code received from a scan.
     */
    var code by bindable<String?>(null, 79)
        private set

    private val barcodeFormat: BarcodeFormat = BarcodeFormat.UPC_A

    /**
     * Computed once at construction, and a null userId falls through to orEmpty() rather than
     * leaving the label null.
     */
    private val userLabel: TextResource = userRepository.userId?.toTextResource().orEmpty()

    fun getUserLabel(): TextResource {
        return userLabel
    }

    fun getBarcodeFormat(): BarcodeFormat {
        return barcodeFormat
    }

    override val helpText: TextResource = TextResource.ofString(R.string.scanner_help)

    override val placeholderTitle: TextResource get() = TextResource.ofString(R.string.scanner_title)

    /**
     * Fixed values for the base screen, with the frame shown, the torch not offered and
     * isReadyToScan always false.
     */
    override val isFrameVisible: Boolean = true
    override val isTorchSupported: Boolean = false
    override val isReadyToScan: Boolean = false

    /**
     * Left empty, so this hook never starts scanning.
     */
    override fun autoStart() = Unit

    /**
     * Passes [data] on to the default handling if it is an app link,
     * otherwise reports it through [onUnknownScannerResult].
     */
    override fun onDataScanned(data: String, symbology: Symbology) {
        // Uri.parse does not validate its input, so every string reaches the isAppLink check, and
        // that extension alone decides the path.
        val uri = Uri.parse(data)
        if (uri.isAppLink()) {
            super.onDataScanned(data, symbology)
        } else {
            onUnknownScannerResult(data, symbology)
        }
    }

    /**
     * The base class handles the error first, then the dialog is shown and the screen pops the
     * back stack instead of resuming like the other error paths.
     */
    override fun onScanError(throwable: Throwable) {
        super.onScanError(throwable)
        launchOnInactive {
            dialogManager.showSimpleDialog(
                createAlertDialogContentBuilder {
                    applyErrorContent(throwable)
                },
            )
            navigator.shouldPopBackStack()
        }
    }

    /**
     * Shows the wizard without any check of its own; the flag test is in onActive, and the back
     * path calls this directly.
     */
    private suspend fun showOnboardingIfNeeded() {
        dialogManager.showMemberWizard()
    }

    /**
     * Pausing before the wizard and resuming after it keeps the scanner paused for as long as the
     * wizard call runs.
     */
    private fun handleBackClicked() {
        launchOnInactive {
            pauseScanner()
            showOnboardingIfNeeded()
            resumeScanner()
        }
    }
}
