package app.exception

/**
 * The innermost cause of this throwable (itself when it has none).
 */
fun Throwable.rootCause(): Throwable {
    var current = this
    while (true) {
        val cause = current.cause ?: return current
        if (cause === current) return current
        current = cause
    }
}
