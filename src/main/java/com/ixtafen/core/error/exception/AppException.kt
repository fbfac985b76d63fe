/*
 * An IOException holding an ErrorMessage, optional text and an optional cause, with a message that
 * joins the error and the text. printStackTrace holds the writer's lock and writes toString, then
 * the cause when one exists.
 */
package com.ixtafen.core.error.exception

import api.core.ErrorMessage
import java.io.IOException
import java.io.PrintWriter

internal open class AppException(val error: ErrorMessage, private val errorMessage: String?, cause: Throwable? = null): IOException(cause) {
    override val message: String
    get() = "App Error: error=$error, message=$errorMessage"

    override fun printStackTrace(writer: PrintWriter) {
        synchronized(writer) {
            writer.println(toString())
            if (cause != null) {
                writer.println("\tcaused by $cause")
            }
            // Only the first four frames print. With ten frames, four "at" lines are followed by
            // "..."; with four or fewer frames, no ellipsis appears.
            val parentStackTraceSize = 4
            val stackTrace = stackTrace
            stackTrace.take(parentStackTraceSize).forEach { element: StackTraceElement -> writer.println("\tat $element") }
            if (stackTrace.size > parentStackTraceSize) {
                writer.println("\t...")
            }
        }
    }
}
