package com.ixtafen.core.arch.mvvm

import androidx.databinding.BaseObservable
import app.config.AppConfig
import coroutines.launchCatching as launchWithCallbacks
import coroutines.launchCatching as safeLaunch
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import logging.Logger
import result.AppResult

/**
 * Starts INACTIVE. onExpand and onDecrement must alternate, and onDestroy may run once from either
 * state. Each one checks the state and throws IllegalStateException when called out of order.
 */
open class BaseViewModel<C> protected constructor() : BaseObservable(), ViewModel {

    override var state: ViewModel.State = ViewModel.State.INACTIVE
        protected set

    // Disposables bound to the active period; recreated on each activation.
    private var activeDisposables = CompositeDisposable()
    /**
     * Disposables added here are cleared in onDecrement, so they live only until the view model
     * next becomes inactive.
     */
    protected open fun Disposable.addActiveDisposable() = apply { activeDisposables.add(this) }

    @JvmName("addActiveDisposableOf")
    protected fun addActiveDisposable(disposable: Disposable) = disposable.addActiveDisposable()

    /** Kept until the view model goes inactive. */
    protected fun addDisposable(disposable: Disposable) {
        disposable.addActiveDisposable()
    }

    // Local context
    var owner: C? = null

    // Lifetime context
    private val destroyScope = CoroutineScope(Dispatchers.Main.immediate + SupervisorJob())
    private val destroyDisposables = CompositeDisposable()

    fun launchOnDestroy(block: suspend CoroutineScope.() -> Unit) {
        // Errors are rethrown outside production or in debug builds so they show up. In production
        // they are only logged.
        destroyScope.safeLaunch(
            block = block,
            onError = {
                if (AppConfig.isNotProduction() || AppConfig.isDebug()) {
                    throw it
                }
                Logger.error(it)
            },
        )
    }

    protected fun launchUntilOnDestroy(
        block: suspend CoroutineScope.() -> Unit,
        onError: ((Throwable) -> Unit)? = null,
        onComplete: (() -> Unit)? = null,
    ) {
        destroyScope.launchWithCallbacks(
            block = block,
            onError = onError,
            onComplete = onComplete,
        )
    }

    // Lifecycle context
    private lateinit var onInactiveScope: CoroutineScope

    /**
     * Launches this [block] on inactive scope. This scope bound to the
     * lifecycle of this ViewModel and is cancelled when it is no longer
     * in active use.
     */
    protected fun launchOnInactive(block: suspend CoroutineScope.() -> Unit) {
        // onInactiveScope exists only after the first onExpand, so calling this earlier throws
        // UninitializedPropertyAccessException. After onDecrement the scope is cancelled, so a
        // block launched then is cancelled at once.
        onInactiveScope.safeLaunch(
            block = block,
            onError = {
                if (AppConfig.isNotProduction() || AppConfig.isDebug()) {
                    throw it
                }
                Logger.error(it)
            },
        )
    }

    /**
     * Launches this [block] on inactive scope. This scope bound to the
     * lifecycle of this ViewModel and is cancelled when it is no longer
     * in active use.
     */
    protected fun launchUntilOnInactive(
        block: suspend CoroutineScope.() -> Unit,
        onError: ((Throwable) -> Unit)? = null,
        onComplete: (() -> Unit)? = null,
    ) {
        onInactiveScope.launchWithCallbacks(
            block = block,
            onError = onError,
            onComplete = onComplete,
        )
    }

    /** Launches [block] on the inactive scope; a failure goes to [exceptionHandler]. */
    protected fun launchWithErrorHandler(
        block: suspend CoroutineScope.() -> Unit,
        exceptionHandler: (Throwable) -> Unit,
    ) {
        onInactiveScope.launchWithCallbacks(block = block, onError = exceptionHandler)
    }

    /**
     * The 5-second stop timeout keeps the upstream running for 5000 ms after the last subscriber
     * leaves, so a quick resubscribe does not restart it.
     */
    protected fun <T> Flow<T>.shareInWithOnDestroyScope(
        started: SharingStarted = SharingStarted.WhileSubscribed(stopTimeoutMillis = 5.seconds.inWholeMilliseconds),
    ): Flow<T> = shareIn(
        scope = destroyScope,
        started = started,
    )

    /**
     * Subscribers see defaultState until the flow first emits. The sharing rule is the same as in
     * shareInWithOnDestroyScope.
     */
    protected fun <T> Flow<T>.asState(
        defaultState: T,
        sharingStarted: SharingStarted = SharingStarted.WhileSubscribed(stopTimeoutMillis = 5.seconds.inWholeMilliseconds),
    ): StateFlow<T> = stateIn(
        scope = destroyScope,
        started = sharingStarted,
        initialValue = defaultState,
    )

    override fun onDecrement() {
        check(state == ViewModel.State.ACTIVE) { "View model was not active: $this" }

        // The state changes before anything is cleared, so a second call fails the check above
        // instead of clearing twice.
        state = ViewModel.State.INACTIVE

        onInactive()

        // Dispose of rx bindings
        activeDisposables.clear()

        // Drop Coroutine Scope
        onInactiveScope.cancel()
    }

    /**
     * Called when this view model becomes active, after onExpand has made the active scope.
     */
    open fun onActive() {
    }

    /**
     * Called when this view model becomes inactive, before onDecrement cancels the active scope.
     */
    open fun onInactive() {
    }

    /**
     * Launches this [block] on the scope that lives until onDestroy.
     */
    protected fun launchInScope(block: suspend CoroutineScope.() -> Unit) = launchOnDestroy(block)

    protected fun launch(block: suspend CoroutineScope.() -> Unit) = launchOnDestroy(block)

    /**
     * Collects this flow on the scope that lives until onDestroy.
     */
    protected fun <T> Flow<T>.launchInScope(): Job = disposeOnDestroy()

    override fun onExpand() {
        check(state == ViewModel.State.INACTIVE) { "View model was already active: $this" }

        state = ViewModel.State.ACTIVE
        // A new scope is needed because a cancelled CoroutineScope cannot launch again.
        activeDisposables = CompositeDisposable()
        onInactiveScope = CoroutineScope(Dispatchers.Main.immediate + SupervisorJob())

        onActive()
    }

    override fun onDestroy() {
        // This is allowed from ACTIVE as well as INACTIVE, but only once.
        check(state != ViewModel.State.DESTROYED) { "View model was destroyed: $this" }

        if (state == ViewModel.State.ACTIVE) {
            activeDisposables.clear()
            onInactiveScope.cancel()
        }
        state = ViewModel.State.DESTROYED
        // drop references
        owner = null
        // Clear rx
        destroyDisposables.clear()
        // Drop Coroutine Scope
        destroyScope.cancel()
    }

    /** Cancels the work running in this scope; the scope itself stays usable for the next launch. */
    protected fun CoroutineScope.cancelScope() {
        // Does nothing if the scope has no Job.
        coroutineContext[Job]?.cancelChildren()
    }

    fun <T> Flow<T>.disposeOnDestroy(): Job {
        // Outside production the error is rethrown out of the collecting coroutine. In production
        // it is only logged and collection stops.
        return catch { cause ->
            if (AppConfig.isNotProduction() || AppConfig.isDebug()) {
                throw cause
            }
            Logger.error(cause)
        }.launchIn(destroyScope)
    }

    protected open fun Disposable.addDestroyDisposable() = apply { destroyDisposables.add(this) }

    fun <T> Flow<T>.disposeOnInactive(): Job {
        return catch { cause ->
            if (AppConfig.isNotProduction() || AppConfig.isDebug()) {
                throw cause
            }
            Logger.error(cause)
        }.launchIn(onInactiveScope)
    }

    fun <T> Flow<T>.disposeOnInactive(
        onSuccess: suspend (T) -> Unit,
        onError: ((Throwable) -> Unit) = {},
    ): Job {
        // A failed AppResult goes to onError. A successful one goes to onSuccess as the whole
        // AppResult, not its unwrapped value.
        return onEach {
            if (it is AppResult<*>) {
                if (it.isFailure) {
                    // isFailure means an exception is present, so this non-null assertion holds.
                    val e = it.exceptionOrNull()!!
                    onError(e)
                } else onSuccess(it)
            } else {
                onSuccess(it)
            }
        }
            .catch { onError(it) }
            .launchIn(onInactiveScope)
    }
}
