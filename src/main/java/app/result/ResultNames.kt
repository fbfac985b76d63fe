package app.result

import kotlinx.coroutines.flow.Flow

/** Runs action on the value of a success; gives the result back. */
public inline fun <T> Result<T>.onSuccess(action: (T) -> Unit): Result<T> {
    @Suppress("UNCHECKED_CAST")
    if (isSuccess) action(getOrNull() as T)
    return this
}

/** Runs action on the exception of a failure; gives the result back. */
public inline fun <T> Result<T>.onFailure(action: (com.ixtafen.core.exception.AppException) -> Unit): Result<T> {
    exceptionOrNull()?.let(action)
    return this
}

/** The value of a success; throws the exception of a failure. */
public fun <T> Result<T>.orThrow(): T = getOrThrow()

/** The value of a success as the callers read it (`result.value` after an isSuccess check); throws on a failure. */
public val <T> Result<T>.value: T get() = getOrThrow()

/** The same helpers under the names other callers use. */
public fun <T> resultFlow(creator: suspend () -> T): Flow<T> = flowOf(creator)

public fun <T1, T2> combineResults(flow1: Flow<Result<T1>>, flow2: Flow<Result<T2>>): Flow<Result<Pair<T1, T2>>> =
    combine(flow1, flow2)

public suspend fun <T, R> List<Result<T>>.mapAll(mapping: suspend (List<T>) -> R): Result<R> = map(mapping)
