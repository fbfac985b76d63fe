/*
 * Holds the scanner screen state and turns user and lifecycle events into ScannerAction commands
 * published on the bindable scannerActions, for observers of that binding to act on. When active,
 * it checks the camera permission, starts automatically when granted, shows a permission warning
 * otherwise, and then tells the owner the scanner is ready. On decrement it stops the scanner.
 * Several bindables notify extra ids, because derived getters read them. Scanner switching
 * rebuilds the item list and refreshes the bindings that depend on the current scanner.
 */
package com.ixtafen.scanner.base

import app.navigation5.LinkOpener
import app.log.AppLog
import app.model.color.DrawableResource
import app.navigation.SettingsDestination
import app.observable.bindable
import app.observable.bindableList
import app.permissions2.CameraPermissionCheck
import app.result.Result
import app.result.getOrThrow
import app.scanner.ScannerType
import app.scanner.ScannerTypeItem
import app.scanner.ui.BindingIds
import app.scanner.ui.ScannerController
import app.scanner.ui.ScannerIcons
import app.scanner.ui.logScannerSwitch
import app.ui.ThemeResources
import com.ixtafen.core.arch.mvvm.BaseViewModel
import com.ixtafen.core.exception.AppException
import com.ixtafen.core.logging.Logger
import com.ixtafen.core.model.result.ResultException
import com.ixtafen.core.resources.TextResource
import com.ixtafen.scanner.Symbology
import mockscanner.MockScannerPlugin
import java.util.concurrent.CancellationException

abstract class BaseScannerViewModel<C : BaseScannerViewModel.ScannerHost> : BaseViewModel<C>() {

    lateinit var externalNavigator: LinkOpener

    lateinit var cameraPermission: CameraPermissionCheck

    lateinit var scannerManager: ScannerController

    open var isCameraPermissionGranted: Boolean = false

    /**
     * Both warning ids are notified because isCameraPermissionWarningHidden is derived as the
     * negation of this value.
     */
    var isCameraPermissionWarningVisible: Boolean by bindableList(false,
        BindingIds.cameraPermissionWarningVisible,
        BindingIds.cameraPermissionWarningHidden)

    open val isFrameVisible: Boolean = false

    /**
     * This is always true, so the switching checks in buildScannerItems reduce to comparing
     * against the current scanner.
     */
    val isAllowSwitching: Boolean = true

    var isMultipleScannerEnabled: Boolean by bindable(false, BindingIds.multipleScannerEnabled)

    var availableScannerTypeViewModels: List<ScannerTypeItem> by bindable(emptyList(), BindingIds.availableScannerTypeViewModels)

    /**
     * A change also notifies actionIcon and frameVisibleWhileInactive, whose getters read this
     * value. For example, going inactive with isFrameVisible true flips the icon to play and
     * frameVisibleWhileInactive to true.
     */
    open var isScannerActive: Boolean by bindableList(false,
        BindingIds.actionIcon,
        BindingIds.scannerActive,
        BindingIds.frameVisibleWhileInactive)

    enum class ScannerAction {
        NONE,
        START_SCANNER,
        STOP_SCANNER,
        RESUME_SCANNER,
        PAUSE_SCANNER,
        DESTROY_SCANNER,
        SWITCH_SCANNER
    }

    open val primaryActionLabel: TextResource = TextResource.empty()
    open val secondaryActionLabel: TextResource = TextResource.empty()

    // scanner properties
    open val isTorchSupported: Boolean = true
    open val closeAction: (() -> Unit)?
        get() = null

    open val startIcon: DrawableResource = DrawableResource.factory.empty()
    open val toggleIcon: DrawableResource = DrawableResource.factory.fromResId(ThemeResources.toggleIcon)

    open val startLabel: TextResource = TextResource.empty()
    open val stopIcon: DrawableResource = DrawableResource.factory.empty()
    open val stopLabel: TextResource = TextResource.empty()
    private val resumeIcon: DrawableResource = DrawableResource.factory.empty()
    open val helpText: TextResource = TextResource.empty()
    open val placeholderTitle: TextResource = TextResource.empty()

    /**
     * Observers take commands from this value, and actions such as PAUSE_SCANNER can be set
     * several times in a row, so it is declared with onlyDistinct = false.
     */
    var scannerActions: ScannerAction by bindable(ScannerAction.NONE, BindingIds.scannerActions, onlyDistinct = false)
        private set

    fun getScannerName() = scannerManager.getCurrentScanner().name

    fun getActionIcon(): DrawableResource {

        return if (isScannerActive) {
            DrawableResource.factory.fromResId(ScannerIcons.pause)
        } else {
            DrawableResource.factory.fromResId(ScannerIcons.play)
        }
    }

    fun getScannerOptions() = scannerManager.getScanAction()

    fun getCurrentScannerType(): ScannerType = scannerManager.getCurrentScanner()

    val isFrameVisibleWhileInactive: Boolean
        get() = isFrameVisible && !isScannerActive

    val isMockScannerSelected: Boolean
        get() = getCurrentScannerType() is MockScannerPlugin

    val isCameraPermissionWarningHidden: Boolean
        get() = !isCameraPermissionWarningVisible

    fun pauseScanner() {

        AppLog.info("Pausing scanner")
        scannerActions = ScannerAction.PAUSE_SCANNER
    }

    fun resumeScanner() {

        AppLog.info("Resuming scanner")
        scannerActions = ScannerAction.RESUME_SCANNER
    }

    /**
     * The pause is issued before a subclass handles the data. isScannerActive stays true, so a
     * later toggleScanner stops rather than starts.
     */
    fun onScanResult(data: String, symbology: Symbology) {

        pauseScanner()
        onDataScanned(data, symbology)
    }

    /**
     * Empty hook; subclasses override it to consume scanned data.
     */
    open fun onDataScanned(data: String, symbology: Symbology) {
    }

    fun openAppSettings() {

        externalNavigator.openTarget(SettingsDestination.AppInfoDestination())
    }

    override fun onActive() {

        super.onActive()

        launchOnInactive {

            // check the camera permission, mapping failures to a result
            val result: Result<Boolean> = try {
                Result.success(cameraPermission.checkCameraPermission())
            } catch (e: CancellationException) {
                throw e
            } catch (e: AppException) {
                Result.failure(e)
            } catch (e: Throwable) {
                Result.failure(ResultException(e))
            }

            if (result.isSuccess) {

                isCameraPermissionGranted = result.getOrThrow()

                // The scanner is started before the warning is updated and before the owner hears
                // onScannerReady, so the owner sees an already started scanner.
                if (isCameraPermissionGranted) {

                    autoStart()
                }
                isCameraPermissionWarningVisible = !isCameraPermissionGranted

                if (isCameraPermissionGranted) {

                    owner?.onScannerReady()
                }
            }
            // A failed check is only logged; the permission flag and the warning keep their
            // previous values.
            result.exceptionOrNull()?.let { error ->
                AppLog.warn(error, "Could not check camera permission")
            }
        }

        // get the current state and the list of possible candidates
        isMultipleScannerEnabled = scannerManager.isScanning()
        // Rebuilt on each activation so every item's isActive matches the scanner that is current
        // at that moment.
        availableScannerTypeViewModels = buildScannerItems()
    }

    private fun buildScannerItems(): List<ScannerTypeItem> {

        return scannerManager.getScanners().map { scannerType ->

            ScannerTypeItem(
                    scannerType = scannerType,
                    isActive = scannerType == scannerManager.getCurrentScanner(),
                    isEnabled = isAllowSwitching
            ) {
                // The current scanner is read when the item is clicked, not when it was built, so
                // clicking the active scanner does nothing.
                if (isAllowSwitching && scannerType != scannerManager.getCurrentScanner()) {
                    switchScanner(scannerType)
                }
            }
        }
    }

    open fun onScanError(throwable: Throwable) {
        AppLog.error(throwable, "Scanner error")
    }

    /**
     * stopScanner has no guard, so STOP_SCANNER is sent even if the scanner was never started.
     */
    override fun onDecrement() {

        super.onDecrement()
        // make sure the scanner stops
        stopScanner()
    }

    /**
     * Starts the scanner once the camera permission is granted
     */
    open fun autoStart() {

        startScanner()
    }

    fun toggleScanner() {

        if (isScannerActive) {

            stopScanner()
        } else {

            startScanner()
        }
    }

    open fun startScanner() {

        // The guard means repeated start calls emit START_SCANNER only once until the next stop.
        if (!isScannerActive) {

            AppLog.info("Starting scanner")
            scannerActions = ScannerAction.START_SCANNER
            isScannerActive = true
        }
    }

    open fun stopScanner() {

        AppLog.info("Stopping scanner")
        // STOP_SCANNER is always emitted, unlike in startScanner.
        scannerActions = ScannerAction.STOP_SCANNER
        isScannerActive = false
    }

    open fun switchScanner(scannerType: ScannerType) {

        // For an unsupported type no action is sent, but the list is still rebuilt and both
        // bindings are still notified.
        if (scannerManager.isScannerSupported(scannerType)) {

            scannerActions = ScannerAction.SWITCH_SCANNER
            AppLog.info("Switched scanner to ${scannerType.name}")

            Logger.logScannerSwitch(scannerType)
        }

        // update internal list of scanners
        availableScannerTypeViewModels = buildScannerItems()

        // refresh bindings that depend on the current scanner
        notifyPropertyChanged(BindingIds.scannerName)
        notifyPropertyChanged(BindingIds.currentScannerType)
    }

    fun disconnectScanner() {

        AppLog.info("Disconnecting from scanner")
        // isScannerActive is left unchanged here, so the action icon and the derived bindings keep
        // their current state.
        scannerActions = ScannerAction.DESTROY_SCANNER
    }

    /**
     * Whether the scanner instance is ready to be used
     */
    open val isReadyToScan: Boolean
        get() = isFrameVisible && isCameraPermissionGranted

    interface ScannerHost : ScannerCallback

    interface ScannerCallback {
        fun onScannerReady()
    }
}
