/*
 * Bridges suspend blocks that return Result into RxJava types. The value unwrapped by getOrThrow
 * is emitted, anything it throws becomes the stream's error, and subscription runs on the IO
 * scheduler.
 */
package app.rx

import app.result.Result
import app.result.getOrThrow
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.rxCompletable
import kotlinx.coroutines.rx2.rxSingle

fun <T> runRxCompletable(block: suspend () -> Result<T>): Completable = rxCompletable(Dispatchers.Unconfined) {
    block().getOrThrow()
}.subscribeOn(Schedulers.io())

fun <T : Any> runRxSingle(block: suspend () -> Result<T>): Single<T> = rxSingle(Dispatchers.Unconfined) {
    block().getOrThrow()
}.subscribeOn(Schedulers.io())
