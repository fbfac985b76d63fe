/*
 * Function object that never returns, throwing IllegalAccessError; its Nothing type fits any
 * expected result.
 */
package payment.core

internal object UnreachableAction : () -> Nothing {
    override fun invoke() = throw IllegalAccessError()
}
