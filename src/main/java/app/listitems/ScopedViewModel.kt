/*
 * Gives view models two coroutine scopes and a disposable bag driven by a ViewModelLifecycleOwner.
 * The callbacks registered in bindLifecycle dispose the disposables and cancel the active scope on
 * onInactive, and recreate both on onActive. On onDestroy they cancel the long-lived scope. Work
 * started with launch runs until destroy, while work started with launchWhenActive runs only until
 * the next inactive phase.
 */
package app.listitems

import app.config.AppConfig
import coroutines.launchWithHandler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import logging.Logger

abstract class ScopedViewModel {

    private val viewModelScope = CoroutineScope(Dispatchers.Main.immediate + SupervisorJob())

    private var lifecycleOwner: ViewModelLifecycleOwner? = null

    /**
     * Assigned only in onActive, so launchWhenActive must not be called before the first onActive.
     */
    private lateinit var onInactiveScope: CoroutineScope
    private var disposables = CompositeDisposable()

    /** Attaches disposable to scoped lifecycle container */
    protected open fun Disposable.addDisposable(): Disposable {
        disposables.add(this)
        return this
    }

    fun bindLifecycle(viewModelLifecycle: ViewModelLifecycleOwner) {
        check(lifecycleOwner == null)
        viewModelLifecycle.registerCallbacks(object : ViewModelLifecycleCallbacks {
            override fun onInactive() {
                // A disposed CompositeDisposable disposes anything added to it later, so onActive
                // replaces it with a new one.
                disposables.dispose()
                onInactiveScope.cancel()
            }

            override fun onActive() {
                disposables = CompositeDisposable()
                onInactiveScope = CoroutineScope(Dispatchers.Main.immediate + SupervisorJob())
            }

            override fun onDestroy() {
                viewModelScope.cancel()
            }
        })
    }

    protected fun launch(block: suspend CoroutineScope.() -> Unit) {
        // Uncaught failures are rethrown in non-production or debug builds and only logged
        // otherwise.
        viewModelScope.launchWithHandler(block) { throwable ->
            if (AppConfig.isNotProduction() || AppConfig.isDebug()) {
                throw throwable
            }
            Logger.log(throwable)
        }
    }

    protected fun launchWhenActive(block: suspend CoroutineScope.() -> Unit) {
        onInactiveScope.launchWithHandler(block) { throwable ->
            if (AppConfig.isNotProduction() || AppConfig.isDebug()) {
                throw throwable
            }
            Logger.log(throwable)
        }
    }
}
