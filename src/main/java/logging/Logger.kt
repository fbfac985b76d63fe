/*
 * A Logger with a null tag writes through Timber's whole forest, while one built by tag writes
 * each line under that tag. The companion object is itself an untagged Logger, so calls like
 * Logger.e(t) work without an instance, and Logger.tag("x") returns a new tagged Logger on every
 * call. Each alias only forwards to its one-letter call, which picks the tree and passes the
 * message and arguments on unchanged.
 */
package logging

import timber.log.Timber

/**
 * The app's logging facade over Timber: every call goes to the planted trees. The same calls stand under
 * several names (error/e/logError/..., info/i, warn/w/logWarning, debug/d/log); `instance` and `log` hand
 * back the facade itself, `tag` one that tags each line.
 */
open class Logger internal constructor(private val tagName: String?) {

    /**
     * Chosen per call because Timber.tag sets a tag only for the next log call on the current
     * thread, so the tagged tree cannot be kept in a field.
     */
    private fun tree(): Timber.Tree = if (tagName != null) Timber.tag(tagName) else Timber.asTree()

    val instance: Logger get() = this
    val log: Logger get() = this

    fun tag(tag: String): Logger = Logger(tag)

    fun d(message: String?, vararg args: Any?) = tree().d(message, *args)
    /**
     * When the first argument is a Throwable this overload applies, and the message defaults to
     * null.
     */
    fun d(t: Throwable?, message: String? = null, vararg args: Any?) = tree().d(t, message, *args)
    fun i(message: String?, vararg args: Any?) = tree().i(message, *args)
    fun i(t: Throwable?, message: String? = null, vararg args: Any?) = tree().i(t, message, *args)
    fun w(message: String?, vararg args: Any?) = tree().w(message, *args)
    fun w(t: Throwable?, message: String? = null, vararg args: Any?) = tree().w(t, message, *args)
    fun e(message: String?, vararg args: Any?) = tree().e(message, *args)
    fun e(t: Throwable?, message: String? = null, vararg args: Any?) = tree().e(t, message, *args)
    /**
     * f and t log at Timber's wtf level, and t passes the throwable alone.
     */
    fun f(t: Throwable?, message: String? = null, vararg args: Any?) = tree().wtf(t, message, *args)
    fun t(t: Throwable?) = tree().wtf(t)

    fun debug(message: String?, vararg args: Any?) = d(message, *args)
    fun debug(t: Throwable?, message: String? = null, vararg args: Any?) = d(t, message, *args)
    fun log(message: String?, vararg args: Any?) = d(message, *args)
    fun log(t: Throwable?, message: String? = null, vararg args: Any?) = d(t, message, *args)
    fun write(message: String?, vararg args: Any?) = d(message, *args)
    fun info(message: String?, vararg args: Any?) = i(message, *args)
    fun info(t: Throwable?, message: String? = null, vararg args: Any?) = i(t, message, *args)
    fun warn(message: String?, vararg args: Any?) = w(message, *args)
    fun warn(t: Throwable?, message: String? = null, vararg args: Any?) = w(t, message, *args)
    fun logWarning(throwable: Throwable?, message: String? = null, vararg args: Any?) = w(throwable, message, *args)
    fun error(message: String?, vararg args: Any?) = e(message, *args)
    fun error(t: Throwable?, message: String? = null, vararg args: Any?) = e(t, message, *args)
    fun logError(t: Throwable?, message: String? = null, vararg args: Any?) = e(t, message, *args)
    fun logException(t: Throwable?, message: String? = null, vararg args: Any?) = e(t, message, *args)
    fun reportError(t: Throwable?, message: String? = null, vararg args: Any?) = e(t, message, *args)
    fun writeError(t: Throwable?, message: String? = null, vararg args: Any?) = e(t, message, *args)

    companion object : Logger(null)
}
