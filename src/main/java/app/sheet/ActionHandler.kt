package app.sheet

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ixtafen.core.arch.mvvm.BaseViewModel
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch

/**
 * View model of a screen with a bottom sheet: it holds the sheet's state (a BottomSheetBehavior state) as the
 * view reports it, and asks for a new one by setting it; the view applies the state it is given.
 */
abstract class ActionHandler<C> : BaseViewModel<C>() {

    /** The sheet's current state. */
    abstract val bottomSheetState: Int

    /** The sheet changed to (or is asked to change to) the new state. */
    abstract fun onStateChanged(newState: Int)

    /** Whether the sheet may be swiped away entirely. */
    var isHideable: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.hideable)
        }

    fun showSheet() = onStateChanged(BottomSheetBehavior.STATE_COLLAPSED)

    fun collapse() = onStateChanged(BottomSheetBehavior.STATE_COLLAPSED)

    fun expand() = onStateChanged(BottomSheetBehavior.STATE_EXPANDED)

    protected fun Disposable.untilDestroy(): Disposable = addDestroyDisposable()

    protected fun Disposable.untilInactive(): Disposable = addActiveDisposable()

    /** Collects the flow while the view model is active; an error ends the collection and goes to onError. */
    protected fun <T> observeFlow(flow: Flow<T>, onEach: (T) -> Unit, onError: (Throwable) -> Unit) {
        launchOnInactive {
            flow.catch { onError(it) }.collect { onEach(it) }
        }
    }
}
