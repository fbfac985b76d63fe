/*
 * Extension functions that classify throwables and turn them into user-facing error messages. Both
 * isNetworkError and toErrorMessage unwrap a WrapperException's cause and look inside a
 * CompositeException, recursing so that nested wrappers resolve to the inner exception.
 */
package api.core

import api.exception.WrapperException
import com.ixtafen.core.error.exception.ApiException
import com.ixtafen.core.error.exception.AppException
import com.ixtafen.core.exception.NetworkException
import com.ixtafen.core.exception.NetworkTimeoutException
import com.ixtafen.core.exception.ServiceUnavailableException
import com.ixtafen.core.exception.TooManyRequestsException
import com.ixtafen.core.exception.UnknownApiErrorException
import io.reactivex.exceptions.CompositeException

/**
 * Generic errors give way to the caller's default, while any specific message is kept as it is.
 */
fun ErrorMessage.withFallback(default: ErrorMessage): ErrorMessage =
    if (this is GenericError) default else this

fun Throwable.isNetworkError(): Boolean {
    return this is NetworkException || (this is CompositeException && exceptions.any { it.isNetworkError() }) || (this is WrapperException && cause.isNetworkError())
}

fun Throwable.toErrorMessage(): ErrorMessage {
    // The first matching branch wins, so earlier types take precedence when a throwable matches
    // several. An ApiException with HTTP status 429 becomes TooManyRequestsError, and a
    // CompositeException is mapped from its first inner exception only.
    return when (this) {
        is TooManyRequestsException -> TooManyRequestsError
        is ServiceUnavailableException -> ServiceUnavailableError
        is UnknownApiErrorException -> GenericDataLoadError
        is NetworkTimeoutException, is NetworkException -> GenericNetworkError
        is ApiException -> if (httpStatusCode == 429) TooManyRequestsError else error
        is AppException -> error
        is WrapperException -> cause.toErrorMessage()
        is CompositeException -> exceptions.first().toErrorMessage()
        else -> GenericActionError
    }
}
