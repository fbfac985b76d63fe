/*
 * Writes check-in diagnostics through the core logging API. logCheckInState adds the active
 * session's state, payment location and store id to an existing Log. Each Logger extension emits
 * one INFO event in the pos-check-in group: clearing a session, starting observation, a session or
 * API state update, or the app going to the background or foreground. Two private mappers turn
 * both state types into fixed log names, so the logged values do not follow class renames.
 */
package app.checkin

import com.ixtafen.core.logging.Log
import com.ixtafen.core.logging.Logger
import com.ixtafen.dalnevio.domain.models.DalneVioState
import app.dalnevio.session.DalneVioSessionManager
import app.dalnevio.session.SessionState

fun DalneVioSessionManager.logCheckInState(log: Log) {
    // An inactive session adds nothing to the log, not even store_id.
    if (!dalneVioSession.isActive) return

    // The check_in map is written only once per Log, so a later call keeps the first snapshot;
    // location is left out when paymentLocation is null.
    if (!log.hasProperty("check_in")) {
        val stateMap = buildMap<String, String> {
            put("session_state", dalneVioSession.sessionState.toLogName())
            val location = paymentLocation
            if (location != null) put("location", location)
        }
        log.putProperty("check_in", stateMap)
    }

    // Overwritten on every call, and logged as an empty value when checkInState or its storeId is
    // null.
    log.putProperty("store_id", checkInState?.storeId ?: "")
}

fun Logger.logClearSession(state: SessionState) {
    log {
        setEvent("pos-check-in", "clearSession", "info")
        setMessage("Clear session")
        setLevel(Log.Level.INFO)
        putProperty("session_state", state.toLogName())
    }
}

fun Logger.logObserveStart() {
    log {
        setEvent("pos-check-in", "startObserve", "info")
        setMessage("Start observing check in state")
        setLevel(Log.Level.INFO)
    }
}

fun Logger.logSessionStateUpdate(state: SessionState) {
    log {
        setEvent("pos-check-in", "sessionStateUpdate", "info")
        setMessage("Session State update")
        setLevel(Log.Level.INFO)
        putProperty("new_session_state", state.toLogName())
    }
}

fun Logger.logStateUpdate(state: DalneVioState) {
    log {
        setEvent("pos-check-in", "stateUpdate", "info")
        setMessage("State update from API")
        setLevel(Log.Level.INFO)
        putProperty("new_check_in_state", state.toLogName())
    }
}

fun Logger.logBackground() {
    log {
        setEvent("pos-check-in", "inBackground", "info")
        setMessage("Went to background")
        setLevel(Log.Level.INFO)
    }
}

fun Logger.logForeground() {
    log {
        setEvent("pos-check-in", "inForeground", "info")
        setMessage("Went to foreground")
        setLevel(Log.Level.INFO)
    }
}

/**
 * This is an exhaustive when with no else branch, so a new DalneVioState will not compile until
 * it is given a log name here.
 */
private fun DalneVioState.toLogName() =
    when (this) {
        DalneVioState.NOT_CHECKED_IN -> "NotCheckedIn"
        DalneVioState.WAITING_POS_REGISTRATION -> "WaitingPosRegistration"
        DalneVioState.WAITING_AMOUNT -> "WaitingAmount"
        DalneVioState.WAITING_MEMBER_CONFIRMATION -> "WaitingMemberConfirmation"
    }

/**
 * Log names differ from the type names: IdleState logs as Inactive, and both initializing states
 * share the Initializing prefix.
 */
private fun SessionState.toLogName() =
    when (this) {
        SessionState.IdleState -> "Inactive"
        SessionState.InitializingState.PosCodeCheckInState -> "Initializing.ScanCode"
        SessionState.InitializingState.LordaLixIdState -> "Initializing.ShowCode"
        SessionState.CheckedInState -> "CheckedIn"
        SessionState.StartPaymentState -> "StartPayment"
        SessionState.PaymentCompletedState -> "PaymentCompleted"
        SessionState.PaymentCancelledState -> "PaymentCancelled"
        SessionState.FinishState -> "Finish"
        SessionState.ErrorState -> "Error"
    }
