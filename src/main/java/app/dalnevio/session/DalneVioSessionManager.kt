package app.dalnevio.session

import app.checkin.logClearSession
import app.checkin.logObserveStart
import app.checkin.logSessionStateUpdate
import app.checkin.logStateUpdate
import app.elromex.CheckInUseCase
import app.elromex.ElroMexStateUseCase
import app.result.Result
import app.result.getOrThrow
import com.ixtafen.core.logging.Logger
import com.ixtafen.dalnevio.domain.models.DalneVioState
import com.ixtafen.payment.data.managers.PaymentFlowManager
import coroutines.DispatcherProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import pb.CheckInDetails
import pb.CheckInRequest
import pb.CheckInTarget

/**
 * Runs one POS check-in session: checks in at a till (by the payment location its QR names, or by a
 * check-in code the till scans), follows the check-in state, and hands the till's payment to the POS
 * payment session once the till asks the member to pay.
 */
class DalneVioSessionManager internal constructor(
    appDispatchers: DispatcherProvider,
    val dalneVioSession: SessionStateHolder,
    private val checkIn: CheckInUseCase,
    private val stateUseCase: ElroMexStateUseCase,
    private val posPaymentSessionManager: PosPaymentSessionManager,
    private val paymentFlowManager: PaymentFlowManager,
    /** Opens the payment flow's screens (the payment graph). */
    private val openPayment: () -> Unit,
) {
    private val scope = CoroutineScope(SupervisorJob() + appDispatchers.mainImmediate)
    private var polling: Job? = null
    private val failures = MutableSharedFlow<Throwable>(extraBufferCapacity = 1)

    /** Failures of the check-in or of following its state, for the screen to show. */
    val errors: SharedFlow<Throwable> = failures

    var paymentLocation: String? = null
        private set

    /** The latest state the check-in API reported for this session. */
    var checkInState: CheckInDetails? = null
        private set

    /**
     * Checks in at the payment location a till QR code names, then follows its state.
     */
    suspend fun checkInAtTill(qrCode: String): Result<String> {
        endPolling()
        setState(SessionState.InitializingState.PosCodeCheckInState)
        val result = checkIn(CheckInRequest(qrCode = qrCode))
        return if (result.isSuccess) {
            val location = result.getOrThrow().paymentLocation
            paymentLocation = location
            observe(CheckInTarget.PaymentLocationTarget(location))
            Result.success(location)
        } else {
            setState(SessionState.ErrorState)
            Result.failure(result.exceptionOrNull()!!)
        }
    }

    /**
     * Follows the state of a check-in code the member shows at the till.
     */
    fun checkInWithCodeId(codeId: String) {
        endPolling()
        paymentLocation = null
        setState(SessionState.InitializingState.LordaLixIdState)
        observe(CheckInTarget.LordaLixTarget(codeId))
    }

    fun endSession() {
        endPolling()
        if (dalneVioSession.isActive) {
            Logger.logClearSession(dalneVioSession.sessionState)
            setState(SessionState.FinishState)
        }
        paymentLocation = null
        checkInState = null
    }

    private fun observe(target: CheckInTarget) {
        Logger.logObserveStart()
        polling = scope.launch {
            stateUseCase.poll(target).collect { result ->
                if (result.isSuccess) onState(result.getOrThrow()) else onFailure(result.exceptionOrNull()!!)
            }
        }
    }

    private fun onState(details: CheckInDetails) {
        checkInState = details
        Logger.logStateUpdate(details.state)
        when (details.state) {
            DalneVioState.NOT_CHECKED_IN -> Unit
            DalneVioState.WAITING_POS_REGISTRATION, DalneVioState.WAITING_AMOUNT -> setState(SessionState.CheckedInState)
            DalneVioState.WAITING_MEMBER_CONFIRMATION -> {
                val paymentId = details.paymentId
                // The payment is handed over once; its session then drives the state.
                if (paymentId != null && dalneVioSession.sessionState != SessionState.StartPaymentState) {
                    setState(SessionState.StartPaymentState)
                    endPolling()
                    posPaymentSessionManager.startPayment(paymentId, details.storeId)
                    // The payment flow takes the till's payment over: the POS session drives its screens.
                    if (!paymentFlowManager.hasActiveSession()) paymentFlowManager.startSession(posPaymentSessionManager)
                    openPayment()
                }
            }
        }
    }

    private fun onFailure(error: Throwable) {
        endPolling()
        setState(SessionState.ErrorState)
        failures.tryEmit(error)
    }

    private fun endPolling() {
        polling?.cancel()
        polling = null
    }

    private fun setState(state: SessionState) {
        if (dalneVioSession.sessionState == state) return
        dalneVioSession.setState(state)
        Logger.logSessionStateUpdate(state)
    }
}
