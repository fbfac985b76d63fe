/*
 * Converts flows between two forms: Result wrapping a StatusResult, which can carry a loading
 * state, and plain Result values. It also bridges to an RxJava Observable. dropLoadingResults and
 * toLoadingResults are inverses for value-holding successes, and toObservable builds on
 * dropLoadingResults.
 */
package core.result.loading

import app.result.Result
import com.ixtafen.core.model.result.status.StatusResult
import io.reactivex.Observable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import com.ixtafen.core.exception.AppException
import kotlinx.coroutines.rx2.asObservable

/**
 * Success emissions whose StatusResult is loading are removed. Other successes are unwrapped to
 * their inner value, and failures keep their exception.
 */
fun <T> Flow<Result<StatusResult<T>>>.dropLoadingResults(): Flow<Result<T>> {
    return this.filterNot {
        // A failure has getOrNull null, so the check is false and the failure is not filtered out.
        it.getOrNull()?.isLoading() == true
    }.map {
        // Check if it has value or has exception
        when {
            it.isSuccess -> {
                val statusResult = it.getOrNull() as StatusResult<T>
                Result.success(statusResult.getOrNull() as T)
            }
            else -> {
                // The non-null assertion holds because a Result that is not a success carries an
                // exception.
                Result.failure<T>(it.exceptionOrNull()!!)
            }
        }
    }
}

/**
 * Each success becomes StatusResult.of(value); this function never emits a loading status.
 */
fun <T> Flow<Result<T>>.toLoadingResults(): Flow<Result<StatusResult<T>>> {
    return this.map {
        when {
            it.isSuccess -> {
                val value = it.getOrNull() as T
                Result.success(StatusResult.of<T>(value))
            }
            else -> {
                Result.failure<StatusResult<T>>(it.exceptionOrNull()!!)
            }
        }
    }
}

/**
 * Failures and null values turn into null and are then removed, so the Observable emits only
 * values and never signals these errors.
 */
fun <T : Any> Flow<Result<StatusResult<T>>>.toObservable(): Observable<T> {
    return this.dropLoadingResults().map {
        it.getOrNull()
    }.filterNotNull().asObservable()
}

/** Runs [action] on each success's value; every result goes on downstream. */
fun <T> Flow<Result<T>>.onSuccess(action: suspend (T) -> Unit): Flow<Result<T>> = onEach { result ->
    if (result.isSuccess) action(result.getOrNull() as T)
}

/** Runs [action] on each failure's exception; every result goes on downstream. */
fun <T> Flow<Result<T>>.onFailure(action: suspend (AppException) -> Unit): Flow<Result<T>> = onEach { result ->
    result.exceptionOrNull()?.let { action(it) }
}
