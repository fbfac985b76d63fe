package exceptions

/** Marks the app's exceptions that wrap a cause (app.result.ResultMarker). */
typealias ExceptionMarker = app.result.ResultMarker
