package api.core

/** The error message of a failed client call. */
typealias ClientError = ErrorMessage
