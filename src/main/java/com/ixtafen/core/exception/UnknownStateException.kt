/*
 * Requires a cause and implements AppDispatchers. Its stack trace output is only the toString
 * line.
 */
package com.ixtafen.core.exception

import errors.AppDispatchers
import java.io.PrintWriter

internal class UnknownStateException(override val cause: Throwable): AppException(), AppDispatchers {
    override fun printStackTrace(writer: PrintWriter) {
        synchronized(writer) {
            writer.println(toString())
        }
    }
}
