package app.result

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine as combineFlows
import kotlinx.coroutines.flow.flow
import kotlin.collections.map

/**
 * Combines two flows with result objects, emitting a Result containing a pair when
 * both flows have emitted their respective Results. If one of the Results from the
 * flows is a failure, that failure is emitted instead.
 *
 * @param flow1 The first flow to be combined.
 * @param flow2 The second flow to be combined.
 * @param T1 The type of the data in the first result.
 * @param T2 The type of the data in the second result.
 * @return A Flow containing a Result with a pair of data or a failure.
 */
public fun <T1, T2> combine(
    flow1: Flow<Result<T1>>,
    flow2: Flow<Result<T2>>
): Flow<Result<Pair<T1, T2>>> {
    // Emits only after both flows have emitted once, then on every new emission, pairing it with
    // the latest from the other flow.
    return combineFlows(flow1, flow2) { r1, r2 ->
        if (r1.isFailure) {
            // r1 is checked first, so when both fail, the first flow's exception is emitted.
            Result.failure(r1.exceptionOrNull()!!)
        } else if (r2.isFailure) {
            Result.failure(r2.exceptionOrNull()!!)
        } else {
            // Both results are successes here, so getOrThrow cannot throw.
            Result.success(Pair(r1.getOrThrow(), r2.getOrThrow()))
        }
    }
}

/**
 * Aggregates a list of Result objects into a single Result containing a list of values,
 * or propagates the first failure encountered.
 *
 * @param T The type of the data in the Result objects.
 * @receiver The list of Result objects to be aggregated.
 *
 * @return A Result containing a list of the values from all Result objects in the list,
 * or the first failure encountered in the list of Result objects.
 */
public fun <T> List<Result<T>>.sequence(): Result<List<T?>> {
    // find takes the first failure in list order; an empty list gives a success with an empty
    // list.
    val failure = this.find { it.isFailure }
    return if (failure != null) {
        Result.failure(failure.exceptionOrNull()!!)
    } else {
        // Elements are T? because they come from getOrNull.
        Result.success(this.map { it.getOrNull() })
    }
}

/**
 * Executes a suspended creator function and emits the result as a Flow.
 *
 * @param T The type of the data to be emitted.
 * @param creator A suspending function that produces the data to be emitted.
 *
 * @return A Flow emitting the result of the creator function.
 */
public fun <T> flowOf(creator: suspend () -> T): Flow<T> {
    // creator runs again on every collection of the returned flow.
    return flow { emit(creator()) }
}

/**
 * Processes a list of Result objects, applying a mapping function to all successful results.
 * If any of the Results in the list is a failure, that failure is returned.
 *
 * @param T The type of the data in the Result objects.
 * @param R The type of the data in the resulting Result.
 * @param mapping A suspending function that converts a list of T values into a single R value.
 *
 * @receiver The list of Result objects to be processed.
 *
 * @return A Result containing the result of applying the mapping function to all successful values,
 * or the first failure encountered in the list of Result objects.
 */
@Suppress("UNCHECKED_CAST")
public suspend fun <T, R> List<Result<T>>.map(mapping: suspend (List<T>) -> R): Result<R> {
    // mapping is never called when any element is a failure; an empty list passes an empty list to
    // mapping.
    val failure = this.find { it.isFailure }
    return if (failure != null) {
        Result.failure(failure.exceptionOrNull()!!)
    } else {
        Result.success(mapping(this.map { it.getOrNull() as T }))
    }
}

/**
 * Keeps a failure's exception but replaces a success's value with Unit.
 */
public fun Result<*>.discardValue(): Result<Unit> {
    return if (isSuccess) {
        Result.success(Unit)
    } else {
        Result.failure(exceptionOrNull()!!)
    }
}
