package app.exceptions

/** An exception that only carries another one (its cause) into a result failure. */
typealias WrappedException = com.ixtafen.core.model.result.ResultException
