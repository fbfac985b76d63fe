/*
 * Broadcasts item expand and amount events through a relay that replays only the latest event, so
 * a subscriber that joins late gets the current state at once. updateAmount emits an expanded
 * amount event right away, then schedules a collapse for that item after a 1.5-second timer
 * followed by createDelay's completable. Each item's pending collapse is kept in pendingByItem,
 * guarded by that map's own lock. updateExpanded emits the new state and schedules one revert
 * shared by all items, which any later updateExpanded or updateAmount call cancels.
 */
package app.amount

import com.jakewharton.rxrelay2.BehaviorRelay as b_2
import androidx.collection.LongSparseArray as s_2
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import logging.Logger
import java.util.concurrent.TimeUnit

/**
 * Produces Observable<ActionState> events to drive ViewModels.
 */
open class AmountActionHub {

    sealed class ActionState {
        data class ExpandActionState(val itemId: Long, val isExpanded: Boolean) : ActionState()
        data class UpdateAmountActionState(
            val itemId: Long,
            val amount: Int,
            val isExpanded: Boolean
        ) : ActionState()
        data class InitialAmountState(val states: Map<Long, Int>) : ActionState()
    }

    /**
     * A new subscriber receives only the most recent event, not the history, so an earlier event
     * for another item is lost to it.
     */
    private val actions: b_2<ActionState> = b_2.create()
    
    // Pending timer that reverts the last expand action
    private var refreshDisposable: Disposable? = null
    
    /**
     * Keyed by item id; always touched under its own lock, because the timer callbacks run off the
     * calling thread.
     */
    private val pendingByItem = s_2<Disposable>()

    /**
     * Callers get a read-only view and cannot push events into the relay.
     */
    fun getActionStates(): Observable<ActionState> = actions.hide()

    private fun emitAmount(id: Long, amount: Int, expanded: Boolean) =
        actions.accept(ActionState.UpdateAmountActionState(id, amount, expanded))

    private fun emitExpand(id: Long, expanded: Boolean) =
        actions.accept(ActionState.ExpandActionState(id, expanded))

    fun setInitialAmounts(initialState: Map<Long, Int>) =
        actions.accept(ActionState.InitialAmountState(initialState))

    fun updateAmount(itemId: Long, amount: Int) {
        // Emit immediate feedback
        emitAmount(itemId, amount, true)
        
        // Cancel the pending expand-state revert
        refreshDisposable?.dispose()
        synchronized(pendingByItem) {
            // Cancel any previously scheduled collapse for this item
            pendingByItem.get(itemId)?.dispose()
            // After 1.5s and the item's update, collapse the switcher
            val scheduled = Completable.timer(1500, TimeUnit.MILLISECONDS)
                .andThen(createDelay(itemId, amount))
                .subscribe(
                    {
                        // Runs only once both the timer and createDelay have completed; the same
                        // amount is re-sent with expanded false, and then the finished entry is
                        // dropped.
                        emitAmount(itemId, amount, false)
                        synchronized(pendingByItem) { pendingByItem.remove(itemId) }
                    },
                    { Logger.d("Error updating amount for item $itemId ") }
                )
            // Replaces the entry for this id, whose earlier disposable was already disposed above.
            pendingByItem.put(itemId, scheduled)
        }
    }

    /**
     * For example, updateExpanded(5, true) emits Expand(5, true) and, 1.5 seconds later, Expand(5,
     * false), unless another call for any item disposes the timer first.
     */
    fun updateExpanded(itemId: Long, isExpanded: Boolean) {
        // Emit immediate feedback
        emitExpand(itemId, isExpanded)
        
        // Debounce: reset timer on every expand action
        refreshDisposable?.dispose()
        // After 1.5s, revert the expand state
        refreshDisposable = Completable.timer(1500, TimeUnit.MILLISECONDS)
            .subscribe(
                { emitExpand(itemId, !isExpanded) },
                { Logger.d("Error updating state for item $itemId ") }
            )
    }
    /**
     * Supplies the completable that the collapse waits for after the timer; it is called while the
     * lock on pendingByItem is held.
     */
    open fun createDelay(itemId: Long, amount: Int): Completable { throw NullPointerException() }
}
