/*
 * Typed wrappers over combineInternal: combineFive and combineUnsafe return a Flow whose collect
 * passes the sources as an array, takes each args array it yields, casts each slot back to its
 * type by position, then runs transform and emits the result. The plain two-source combine calls
 * flow.combine instead.
 */
package flow

import flowinternal.combineInternal

/**
 * Covers the unchecked casts from args entries to T1 through T5.
 */
@Suppress("UNCHECKED_CAST")
object FlowZipKt {
    fun <T> nullSupplier(): () -> Array<T>? = emptyArrayProvider()

    // Passing null lets combineInternal allocate a fresh array for every combined emission.
    private fun <T> emptyArrayProvider(): () -> Array<T>? = { null }

    fun <T1, T2, R> combine(
        flow: Flow<T1>,
        flow2: Flow<T2>,
        transform: suspend (T1, T2) -> R,
    ): Flow<R> = flow.combine(flow2, transform)

    fun <T1, T2, T3, T4, T5, R> combineFive(
        flow: Flow<T1>,
        flow2: Flow<T2>,
        flow3: Flow<T3>,
        flow4: Flow<T4>,
        flow5: Flow<T5>,
        transform: suspend (T1, T2, T3, T4, T5) -> R,
    ): Flow<R> {
        // Array order fixes the args index: flow is args[0] and flow5 is args[4], so reordering
        // these breaks the casts below.
        val flows = arrayOf(flow, flow2, flow3, flow4, flow5)
        return object : Flow<R> {
            override suspend fun collect(collector: FlowCollector<R>) {
                // Nothing runs until collect, and each collector starts its own combineInternal
                // over the same source flows.
                collector.combineInternal(flows, nullSupplier<Any?>()) { args ->
                    emit(
                        transform(
                            args[0] as T1,
                            args[1] as T2,
                            args[2] as T3,
                            args[3] as T4,
                            args[4] as T5,
                        )
                    )
                }
            }
        }
    }

    fun <T1, T2, R> combineUnsafe(
        flow: Flow<T1>,
        flow2: Flow<T2>,
        transform: suspend (T1, T2) -> R,
    ): Flow<R> = object : Flow<R> {
        override suspend fun collect(collector: FlowCollector<R>) {
            // Same positional rule as combineFive: flow maps to args[0] and flow2 to args[1].
            collector.combineInternal(arrayOf(flow, flow2), nullSupplier<Any?>()) { args ->
                emit(transform(args[0] as T1, args[1] as T2))
            }
        }
    }
}
