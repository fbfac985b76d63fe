/*
 * Contract for receiving a Bundle of arguments through one callback.
 */
package app.screen

import android.os.Bundle

interface ArgumentsConsumer {
    fun acceptArguments(arguments: Bundle)
}
