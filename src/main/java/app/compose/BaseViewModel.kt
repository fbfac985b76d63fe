package app.compose

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlin.time.Duration.Companion.seconds

abstract class BaseViewModel<out State> : ViewModel() {
    private companion object {
        /**
         * Upstream flows keep running for 5000 ms after the last collector leaves, so a short gap
         * such as a configuration change does not restart them.
         */
        private val DEFAULT_SHARING = SharingStarted.WhileSubscribed(5.seconds.inWholeMilliseconds)
    }

    /** The main state of the Screen. Can be used with `collectAsStateWithLifecycle`. */
    abstract val uiState: StateFlow<State>

    /** Method called to let know that the user has navigated to the screen. */
    open fun onActive() {
    }

    /** Method called to let know that the user has navigated away from the screen. */
    open fun onInactive() {
    }

    /**
     * Extends the `Flow` class to easily transform to a StateFlow type, with correct defaults for
     * the Screen decision machine.
     */
    protected fun <T> Flow<T>.asState(
        defaultState: T,
        sharingStarted: SharingStarted = DEFAULT_SHARING
    ) = stateIn(viewModelScope, sharingStarted, defaultState)

    /** [primaryFlow] as a StateFlow starting from [initialValue] (asState with the flow first). */
    protected fun <T> asState(primaryFlow: Flow<T>, initialValue: T) = primaryFlow.asState(initialValue)
}
