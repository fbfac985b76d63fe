package log

import timber.log.Timber

/** The app's plain log calls, written through Timber. */
object AppLog {
    fun debug(message: String) = Timber.d(message)
    fun info(message: String) = Timber.i(message)
    fun warn(message: String) = Timber.w(message)
}
