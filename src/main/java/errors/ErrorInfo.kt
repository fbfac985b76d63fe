package errors

/** An error shown from a title and body string (ErrorInfo(title, body)): the app's resource error. */
typealias ErrorInfo = api.core.ResourceError
