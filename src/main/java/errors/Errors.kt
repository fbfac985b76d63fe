package errors

import api.core.ErrorMessage
import api.core.isNetworkError as isNetworkErrorOf
import api.core.toErrorMessage as toErrorMessageOf

/** Marks the app's exceptions that wrap a cause. */
typealias AppDispatchers = app.result.ResultMarker

fun Throwable.toErrorMessage(): ErrorMessage = toErrorMessageOf()

fun Throwable.isNetworkError(): Boolean = isNetworkErrorOf()
