package app.result

/** Marks the app's own exceptions that wrap a cause into a result failure. */
interface ResultMarker
