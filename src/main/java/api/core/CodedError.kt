/*
 * Error message that also carries a code, whose type is left open.
 */
package api.core

interface CodedError : ErrorMessage {
    val code: Any
}
