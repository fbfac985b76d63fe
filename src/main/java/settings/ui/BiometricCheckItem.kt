/*
 * Check item that carries an availability flag and forwards each click to its handler's onChange.
 */
package settings.ui

class BiometricCheckItem(
        private val commandHandler: CheckItemHandler,
        val isAvailable: Boolean
) {

    fun onClick() {
        commandHandler.onChange()
    }

    interface CheckItemHandler {
        fun onChange()
    }
}
