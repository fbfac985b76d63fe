/*
 * Adds non-suspending tryEmit, reset and a subscription-count holder to a suspending emit.
 */
package flow

interface MutableSharedFlow<T> : BlobViewIds<T>, FlowCollector<T> {
    override suspend fun emit(value: T)

    fun reset()

    fun tryEmit(value: T): Boolean

    fun subscriptionCount(): ResultHolder<Int>
}
