package pb

/**
 * What a check-in state is polled for: a payment location or a check-in code id.
 */
sealed class CheckInTarget {
    abstract val value: String

    data class PaymentLocationTarget(override val value: String) : CheckInTarget()
    data class LordaLixTarget(override val value: String) : CheckInTarget()
}
