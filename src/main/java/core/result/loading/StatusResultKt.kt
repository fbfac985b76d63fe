package core.result.loading

import app.result.Result
import com.ixtafen.core.exception.AppException
import com.ixtafen.core.model.result.status.StatusResult

fun <T> toErrorResult(exception: AppException): Result<T> {
    return Result.failure<T>(exception)
}

/**
 * Returns null on failure, when the status is null, or when the status holds no value.
 */
fun <T> Result<StatusResult<T>>.getResultValue(): T? {
    val statusResult = getOrNull()
    return if (statusResult != null && statusResult.isValue()) {
        getOrNull()?.getOrNull()
    } else {
        null
    }
}

/**
 * Success wrapping a StatusResult that holds no value yet: the loading status.
 */
fun <T> emptyResult(): Result<StatusResult<T>> {
    return Result.success(StatusResult.loading<T>())
}

fun <T> successResult(value: T): Result<StatusResult<T>> {
    return Result.success(StatusResult.of(value))
}

/** The same builders in the receiver form other callers use. */
@JvmName("toErrorResultOf")
fun <T> AppException.toErrorResult(): Result<T> = toErrorResult(this)

@JvmName("successResultOf")
fun <T> T.successResult(): Result<StatusResult<T>> = successResult(this)
