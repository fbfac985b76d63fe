/*
 * Requires a cause and implements AppDispatchers. printStackTrace writes only toString, leaving
 * out both the cause and all stack frames.
 */
package com.ixtafen.core.exception

import errors.AppDispatchers
import java.io.PrintWriter

internal class RetryRejectedException(override val cause: Throwable): AppException(), AppDispatchers {
    override fun printStackTrace(writer: PrintWriter) {
        synchronized(writer) {
            writer.println(toString())
        }
    }
}
