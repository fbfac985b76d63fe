package result

/** The app's result type (app.result.Result) under the package these callers import. */
typealias Result<T> = app.result.Result<T>
typealias AppResult<T> = app.result.Result<T>
