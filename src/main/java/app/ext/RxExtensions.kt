/*
 * In production, runs the action on error and then completes; elsewhere errors propagate.
 */
package app.ext

import app.config.AppConfig
import io.reactivex.Completable

fun Completable.completeOnError(action: (Throwable) -> Unit): Completable =
    if (AppConfig.isProduction) this.doOnError(action).onErrorComplete() else this
