/*
 * An IOException that records an API ErrorMessage, optional text, an HTTP status code and the
 * request method and URL. Its message joins error, text and status. printStackTrace prints no
 * frames: under the writer's lock it writes toString, the error object when present, and the
 * request line.
 */
package com.ixtafen.core.error.exception

import api.core.ErrorMessage
import java.io.IOException
import java.io.PrintWriter

internal class ApiException(val error: ErrorMessage, val errorMessage: String?, private val errorObject: Any?, val httpStatusCode: Int, private val requestMethod: String?, private val requestUrl: String?): IOException() {
    override val message: String
        get() = "API Error: error=$error, message=$errorMessage, httpStatusCode=$httpStatusCode"

    override fun printStackTrace(writer: PrintWriter) {
        synchronized(writer) {
            writer.println(toString())
            if (errorObject != null) {
                writer.println("\tdue to $errorObject")
            }
            // A null method or URL prints as the text null, e.g. "during null null".
            writer.println("\tduring $requestMethod $requestUrl")
        }
    }
}
