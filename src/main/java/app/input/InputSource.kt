/*
 * Typed wrapper over an Int naming two input sources, touch and keyboard; toString prints "Error"
 * for any other value.
 */
package app.input

@JvmInline
value class InputSource private constructor(val value: Int) {
    override fun toString(): String {
        return when (this) {
            TOUCH -> "Touch"
            KEYBOARD -> "Keyboard"
            else -> "Error"
        }
    }

    companion object {
        val TOUCH = InputSource(1)
        val KEYBOARD = InputSource(2)
    }
}
