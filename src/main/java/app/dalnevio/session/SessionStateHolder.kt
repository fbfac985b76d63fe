package app.dalnevio.session

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The one POS check-in session state the check-in and the payment session share.
 */
class SessionStateHolder {
    private val state = MutableStateFlow<SessionState>(SessionState.IdleState)

    val states: StateFlow<SessionState> = state

    val sessionState: SessionState get() = state.value

    /**
     * A session is active from the first check-in step until it finishes or fails.
     */
    val isActive: Boolean
        get() = when (sessionState) {
            SessionState.IdleState, SessionState.FinishState, SessionState.ErrorState -> false
            else -> true
        }

    fun setState(newState: SessionState) {
        state.value = newState
    }
}
