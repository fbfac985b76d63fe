package app.dalnevio.session

/**
 * Where a POS check-in session stands: idle, checking in (by a scanned till code or a shown check-in
 * code), checked in, paying, and how it ended.
 */
sealed class SessionState {
    object IdleState : SessionState()

    sealed class InitializingState : SessionState() {
        object PosCodeCheckInState : InitializingState()
        object LordaLixIdState : InitializingState()
    }

    object CheckedInState : SessionState()
    object StartPaymentState : SessionState()
    object PaymentCompletedState : SessionState()
    object PaymentCancelledState : SessionState()
    object FinishState : SessionState()
    object ErrorState : SessionState()
}
