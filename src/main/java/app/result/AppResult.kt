package app.result

/** The same result type under the names its callers use. */
typealias AppResult<T> = Result<T>
typealias DataResult<T> = Result<T>
typealias Outcome<T> = Result<T>
