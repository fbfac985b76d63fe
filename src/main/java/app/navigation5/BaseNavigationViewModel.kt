/*
 * Base for screen view models that request navigation without holding a controller. Directions go
 * out through a relay, and popping and result passing are delegated to lambdas a host supplies via
 * initialize. Because those lambdas are lateinit, initialize must run before the result, pop or
 * setResult methods. Directions sent while nothing observes are held, latest only, for the next
 * observer.
 */
package app.navigation5

import androidx.navigation.NavDirections as t_2
import androidx.navigation.NavGraph as u_2
import com.jakewharton.rxrelay2.PublishRelay as c_2
import android.os.Bundle
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

abstract class BaseNavigationViewModel {
    /**
     * PublishRelay delivers only to current subscribers and never errors or completes, so the
     * pending slot covers the gap before anyone observes.
     */
    private val directionsSubject = c_2.create<t_2>()

    private lateinit var resultFromPreviousDestinationObservable: (String) -> Observable<Bundle>
    private lateinit var resultFromPreviousDestination: (String) -> Bundle?

    private var backPressedDisposable: Disposable? = null
    private var backPressedListener: (() -> Boolean)? = null

    private var startDestinationId: Int? = null
    /**
     * Holds one request; a second navigate before anyone observes overwrites the first.
     */
    private var pendingDirections: t_2? = null

    private lateinit var backStackPopTrigger: () -> Boolean

    private lateinit var resultForPreviousDestination: (String, Bundle) -> Unit

    open fun className(): String {
        return this::class.java.simpleName
    }

    fun observeResultFromPrevious(
        key: String,
    ): Observable<Bundle> {
        return resultFromPreviousDestinationObservable.invoke(key)
    }

    fun consumeResultFromPrevious(
        key: String,
    ): Bundle? = resultFromPreviousDestination.invoke(key)

    open fun initialize(
        backStackPopTrigger: () -> Boolean,
        setResultForPreviousDestination: (String, Bundle) -> Unit,
        consumeResult: (String) -> Bundle?,
        consumeResultObservable: (String) -> Observable<Bundle>,
    ) {
        this.backStackPopTrigger = backStackPopTrigger
        this.resultForPreviousDestination = setResultForPreviousDestination
        this.resultFromPreviousDestination = consumeResult
        this.resultFromPreviousDestinationObservable = consumeResultObservable
    }

    open fun handleBackPressed(): Boolean {
        return backPressedListener?.invoke() == true
    }

    fun navigate(directions: t_2) {
        if (directionsSubject.hasObservers()) {
            directionsSubject.accept(directions)
        } else {
            // If no one's listening yet, we have to store the directions.
            pendingDirections = directions
        }
    }

    open fun observeDirections(): Observable<t_2> {
        val pending = pendingDirections?.let {
            Observable.just(it)
        }
        // Only send one pending request at most
        pendingDirections = null
        // Live relay events are merged with the single pending request, which is cleared before
        // return so a later observer does not receive it again.
        return directionsSubject.mergeWith(
            pending ?: Observable.empty(),
        )
    }

    /**
     * @param navGraph        the NavGraph you are currently in. It might be and embedded one
     */
    open fun setStartDestination(
        navGraph: u_2,
        startArgs: Bundle?,
    ) {
        if (startDestinationId == null) {
            // Caches the start of the first graph seen; later calls reuse it even when given a
            // different graph.
            startDestinationId = navGraph.startDestinationId
        }

        // An explicit start destination in startArgs takes priority over the cached one. A nested graph entered
        // with its parent's arguments naming the graph itself as the start keeps its own start.
        if (startArgs?.startDestination() == navGraph.id) return
        navGraph.setStartDestination(
            startArgs?.startDestination() ?: startDestinationId!!,
        )
    }

    open fun shouldPopBackStack(): Boolean = backStackPopTrigger.invoke()

    fun registerBackPressedListener(
        listener: () -> Boolean,
    ): Disposable {
        // Disposing the old disposable first runs its check while the old listener is still
        // stored, so the check passes and clears it. Storing the new listener before disposing
        // would make that check throw.
        backPressedDisposable?.dispose()
        backPressedListener = listener
        return Disposables
            .fromRunnable {
                // Throws IllegalStateException if the stored listener is not the one this
                // disposable registered.
                check(backPressedListener == listener) { "Different back pressed listener registered" }
                backPressedListener = null
            }
            .also {
                backPressedDisposable = it
            }
    }

    fun setResult(
        key: String,
        result: Bundle,
    ) {
        resultForPreviousDestination.invoke(key, result)
    }
}
