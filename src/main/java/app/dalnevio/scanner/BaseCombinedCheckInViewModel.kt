package app.dalnevio.scanner

import app.dalnevio.session.DalneVioSessionManager
import app.dalnevio.session.SessionState
import app.result.getOrThrow
import app.elromex.LordaLixUseCase
import com.ixtafen.core.checkers.NetworkStatusChecker
import com.ixtafen.core.exception.AppException
import com.ixtafen.core.model.result.ResultException
import com.ixtafen.dalnevio.DalneVioCode
import com.ixtafen.scanner.Symbology
import com.ixtafen.scanner.base.BaseScannerViewModel
import coroutines.DispatcherProvider
import android.net.Uri
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.withContext

/**
 * The in-store scanner with POS check-in combined: while active it shows the member's check-in code
 * (the till can scan it) and follows that check-in; a scanned till QR code checks in at the payment
 * location it names. Either way the check-in session hands the till's payment to the payment flow.
 */
abstract class BaseCombinedCheckInViewModel(
    private val appDispatchers: DispatcherProvider,
    private val networkStatusChecker: NetworkStatusChecker,
) : BaseScannerViewModel<BaseScannerViewModel.ScannerHost>() {

    internal lateinit var lordaLix: LordaLixUseCase

    lateinit var dalneVioSessionManager: DalneVioSessionManager

    abstract val onBackClicked: () -> Unit

    /** The session ended (the payment finished or the check-in was stopped). */
    abstract fun onSessionClosed()

    /** A check-in code for the till to scan. */
    abstract fun onLordaLixReceived(code: String)

    abstract fun onError(exception: AppException, message: String)

    abstract fun onNetworkError()

    abstract fun onUnknownScannerResult(scannedData: String, symbology: Symbology)

    override fun onActive() {
        super.onActive()
        launchOnInactive {
            dalneVioSessionManager.dalneVioSession.states.drop(1).collect { state ->
                if (state == SessionState.FinishState) onSessionClosed()
            }
        }
        launchOnInactive {
            dalneVioSessionManager.errors.collect { error -> handleFailure(error, "Check-in state failed") }
        }
        launchOnInactive { requestLordaLix() }
    }

    override fun onDestroy() {
        dalneVioSessionManager.endSession()
        super.onDestroy()
    }

    /**
     * A check-in link (a till's QR code) checks in at its payment location; other app links are not
     * results this screen knows.
     */
    override fun onDataScanned(data: String, symbology: Symbology) {
        if (DalneVioCode.parseLocation(Uri.parse(data)) == null) {
            onUnknownScannerResult(data, symbology)
            return
        }
        launchOnInactive {
            if (!networkStatusChecker.isConnected()) {
                onNetworkError()
                return@launchOnInactive
            }
            dalneVioSessionManager.checkInAtTill(data).exceptionOrNull()
                ?.let { onError(it, "Check-in at till failed") }
        }
    }

    private suspend fun requestLordaLix() {
        if (!networkStatusChecker.isConnected()) {
            onNetworkError()
            return
        }
        val result = lordaLix()
        if (result.isSuccess) {
            val info = result.getOrThrow()
            onLordaLixReceived(info.code)
            withContext(appDispatchers.mainImmediate) {
                dalneVioSessionManager.checkInWithCodeId(info.lordaLixId)
            }
        } else {
            onError(result.exceptionOrNull()!!, "Get LordaLix failed")
        }
    }

    private fun handleFailure(error: Throwable, message: String) {
        onError(error as? AppException ?: ResultException(error), message)
    }
}
