package app.result

import com.ixtafen.core.exception.AppException
import com.ixtafen.core.model.result.ResultException
import kotlin.coroutines.cancellation.CancellationException

/**
 * The value of a success through [transform]; a failure is passed on. A throw from [transform] propagates.
 */
public inline fun <T, R> Result<T>.map(transform: (T) -> R): Result<R> =
    if (isSuccess) Result.success(transform(getOrThrow())) else Result.failure(exceptionOrNull()!!)

/**
 * The result [transform] gives for the value of a success; a failure is passed on.
 */
public inline fun <T, R> Result<T>.flatMap(transform: (T) -> Result<R>): Result<R> =
    if (isSuccess) transform(getOrThrow()) else Result.failure(exceptionOrNull()!!)

/**
 * Like [map], but a throw from [transform] becomes a failure (an AppException as it is, anything else
 * wrapped in ResultException); cancellation is rethrown.
 */
public inline fun <T, R> Result<T>.mapCatching(transform: (T) -> R): Result<R> =
    if (isSuccess) catching { transform(getOrThrow()) } else Result.failure(exceptionOrNull()!!)

/**
 * A failure turned into a success by [transform]; a throw from it becomes the failure instead.
 */
public inline fun <R, T : R> Result<T>.recoverCatching(transform: (AppException) -> R): Result<R> =
    if (isSuccess) Result.success(getOrThrow()) else catching { transform(exceptionOrNull()!!) }

@PublishedApi
internal inline fun <R> catching(block: () -> R): Result<R> = try {
    Result.success(block())
} catch (e: CancellationException) {
    throw e
} catch (e: AppException) {
    Result.failure(e)
} catch (e: Throwable) {
    Result.failure(ResultException(e))
}

/**
 * The exception of a failure through [transform]; a success is passed on.
 */
public inline fun <T> Result<T>.mapError(transform: (AppException) -> AppException): Result<T> =
    if (isSuccess) this else Result.failure(transform(exceptionOrNull()!!))
