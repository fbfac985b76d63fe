/*
 * A base list-item view model that holds an expanded flag and an amount, changed both by user
 * actions and by hub events. onExpand subscribes to the hub stream, except in tile view, and
 * applyActionState then keeps isExpanded in step, so an expand event for one item collapses every
 * other item. Increments and decrements stay within minAmount..maxAmount and are reported through
 * onAmountChanged. onDetach drops the subscription and resets both flags.
 */
package app.amount

import androidx.databinding.BaseObservable as a_2
import app.observable.BindableProperty
import app.observable.bindable
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import listadapter.DiffItem
import listadapter.StableIdItem
import shoppinglist.AmountSwitcherController
import shoppinglist.StateConfig

/**
 * Abstract base class for list items with amount and expanded state controls.
 */
abstract class AmountItemViewModel(
    private val isTileView: Boolean,
    private val amountActionState: Observable<AmountActionHub.ActionState>,
    private val onAmountChanged: (Long, Int) -> Unit,
    private val onStateChanged: (Long, Boolean) -> Unit
) : a_2(), StableIdItem, AmountSwitcherController {

    /**
     * Starts at false; isExpanded reads and writes through this delegate, so each change raises a
     * binding notification.
     */
    private val expandedState: BindableProperty<a_2, Boolean> = bindable(false, StateConfig.isExpanded)

    // Property delegate for binding notifications
    var isExpanded: Boolean by expandedState

    /**
     * Set by hub events, cleared on initial amounts and on detach, and exposed through
     * isAwaitingUpdate.
     */
    private var awaitingUpdate: Boolean = false

    private var subscription: Disposable? = null

    // Syncs the expanded state and amount of this item with the hub's events
    private fun applyActionState(state: AmountActionHub.ActionState) {
        when (state) {
            is AmountActionHub.ActionState.ExpandActionState -> {
                val matchesId = id == state.itemId
                val wasEnabled = isExpanded
                // For example, if item 3 is expanded and Expand(7, true) arrives, item 3 collapses
                // and awaitingUpdate becomes true, because it was expanded.
                isExpanded = matchesId && state.isExpanded
                awaitingUpdate = (matchesId || wasEnabled)
            }
            is AmountActionHub.ActionState.UpdateAmountActionState -> {
                val matchesId = id == state.itemId
                val wasEnabled = isExpanded
                isExpanded = if (matchesId) state.isExpanded else wasEnabled
                // Amount events for other ids leave the expansion as it is; the flag is true only
                // when this item goes from expanded to collapsed, as with Update(3, 2, false) on
                // expanded item 3.
                awaitingUpdate = matchesId && wasEnabled && !state.isExpanded
            }
            is AmountActionHub.ActionState.InitialAmountState -> {
                // While expanded, initial amounts are ignored, so they do not overwrite an edit in
                // progress.
                if (isExpanded) return

                // Ids missing from the map fall back to 0.
                val newAmount = state.states[id] ?: 0
                if (amount != newAmount) amount = newAmount
                awaitingUpdate = false
            }
        }
    }

    open override fun onCollapse() {
        // Passes the inverse of the current state, so on a collapsed item this requests expansion.
        onStateChanged(id, !isExpanded)
    }

    open override fun onIncrement() {
        // For example, with amount 9 and maxAmount 9, nothing changes and no callback fires.
        if (amount + 1 <= maxAmount) {
            amount += 1
            onAmountChanged(id, amount)
        }
    }

    open override fun onDecrement() {
        if (amount - 1 >= minAmount) {
            amount -= 1
            onAmountChanged(id, amount)
        }
    }

    open fun onDetach() {
        subscription?.dispose()
        isExpanded = false
        awaitingUpdate = false
    }

    /** The switcher's decrement step ends here. */
    override fun onAnimationEnd() = onDecrement()

    open override fun onExpand() {
        if (isTileView) return

        // Disposing first stops repeated calls from stacking subscriptions; the relay replays its
        // latest event into the new one at once.
        subscription?.dispose()
        subscription = amountActionState.subscribe { applyActionState(it) }
    }

    /**
     * Content equality is delegated to the identity check, so the same item never reports changed
     * content.
     */
    override fun hasSameContentAs(other: DiffItem): Boolean = isSameItemAs(other)

    fun isAwaitingUpdate(): Boolean = awaitingUpdate
}
