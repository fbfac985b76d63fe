package api.exception

import com.ixtafen.core.model.result.ResultException

/** An exception that only carries another one (its cause) into a result failure. */
typealias WrapperException = ResultException
typealias WrappedException = ResultException

/** The innermost exception under any wrappers. */
fun Throwable.unwrap(): Throwable = if (this is ResultException) cause.unwrap() else this
