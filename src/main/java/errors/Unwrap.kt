package errors

import api.exception.unwrap as unwrapException

/** The innermost exception under any wrappers. */
fun Throwable.unwrap(): Throwable = unwrapException()
