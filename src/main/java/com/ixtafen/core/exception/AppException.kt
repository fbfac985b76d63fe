/*
 * Base for the app's exceptions. The message and cause come from constructor properties, which
 * override the IOException accessors. toString is built from errorName and the message, and
 * printStackTrace prints the cause plus at most four frames.
 */
package com.ixtafen.core.exception

import java.io.IOException
import java.io.PrintWriter

abstract class AppException(override val message: String? = null, override val cause: Throwable? = null): IOException() {

    /**
     * The name falls back to "AppError" when the class has no simple name, such as an anonymous
     * object.
     */
    open val errorName: String get() = this::class.simpleName ?: "AppError"

    override fun printStackTrace(writer: PrintWriter) {
        synchronized(writer) {
            writer.println(toString())
            if (cause != null) {
                writer.println("\tcaused by $cause")
            }
            val parentStackTraceSize = 4
            val stackTrace = stackTrace
            stackTrace.take(parentStackTraceSize).forEach { element: StackTraceElement -> writer.println("\tat $element") }
            if (stackTrace.size > parentStackTraceSize) {
                writer.println("\t...")
            }
        }
    }

    override fun toString(): String {
        // DataNotFoundException("7") prints as "DataNotFoundException: Item with id 7 not found.";
        // a null or empty message prints only the name.
        return "$errorName${if (message.isNullOrEmpty()) "" else ": $message"}"
    }
}
