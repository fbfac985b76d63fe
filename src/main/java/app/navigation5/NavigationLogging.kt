/*
 * Extensions that write navigation steps and unmatched actions as "navigation"/"navigate" log
 * events, and that adapt LiveData to an RxJava Observable. Null destination, parent and graph
 * names are logged as empty strings, so each property is always present.
 */
package app.navigation5

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.ixtafen.core.logging.Log
import com.ixtafen.core.logging.Logger
import io.reactivex.Observable

fun Logger.logNavigationEvent(event: NavigationEvent) = log {
    setEvent("navigation", "navigate", "event")
        .setMessage(event.message)
        .putProperty("currentDestination", event.currentDestination.orEmpty())
        .putProperty("parent", event.parent.orEmpty())
        .putProperty("graph", event.graph.orEmpty())
        .putProperty("appNavigatorReference", event.appNavigatorReference)
        .putProperty("time", event.time)
}

/**
 * Logs at ERROR level, while logNavigationEvent sets no level and also records a time.
 */
fun Logger.logWrongAction(
    directions: String,
    currentDestination: String?,
    parent: String?,
    graph: String?,
    appNavigatorReference: String,
) = log {
    setEvent("navigation", "navigate", "wrongAction")
        .setMessage("Cannot find target action $directions")
        .setLevel(Log.Level.ERROR)
        .putProperty("currentDestination", currentDestination.orEmpty())
        .putProperty("parent", parent.orEmpty())
        .putProperty("graph", graph.orEmpty())
        .putProperty("appNavigatorReference", appNavigatorReference)
}

/** The LiveData's values as an Observable, observed for as long as the subscription lasts (main thread). */
fun <T : Any> LiveData<T>.asObservable(): Observable<T> = Observable.create { emitter ->
    val observer = Observer<T> { value -> emitter.onNext(value) }
    // With no lifecycle owner, the observer stays attached until it is removed.
    observeForever(observer)
    // Disposing the subscription detaches the observer from the LiveData.
    emitter.setCancellable { removeObserver(observer) }
}
