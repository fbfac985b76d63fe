/*
 * Describes an API error that matches no known type, keeping the raw error object, request method,
 * URL and an optional HTTP status. errorName uses a CodedError's code when one is available.
 * printStackTrace prints the summary, the object and the request, and no frames.
 */
package com.ixtafen.core.exception

import api.core.CodedError
import java.io.PrintWriter

/**
 * Thrown when we don't know anything about an error in the API.
 */
internal class UnknownApiErrorException(private val errorObject: Any, private val httpMethod: String?, private val requestURL: String?, val httpStatusCode: Int?): AppException() {

    override val errorName: String
        get() = (errorObject as? CodedError)?.code?.toString() ?: super.errorName

    override val message: String
        get() {
            val errorText = errorObject.toString()
            // Status 500 with object text "x" gives "API 500 Error: x". A null status prints as
            // "null", and blank text drops the suffix.
            return "API $httpStatusCode Error${if (errorText.isBlank()) "" else ": $errorText"}"
        }

    override fun printStackTrace(writer: PrintWriter) {
        synchronized(writer) {
            writer.println(toString())
            writer.println("\tdue to $errorObject")
            writer.println("\tduring $httpMethod $requestURL")
        }
    }
}
