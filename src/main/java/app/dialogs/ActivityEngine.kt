package app.dialogs

/** The activity tracker under the name some callers use. */
typealias ActivityEngine = ActivityTracker
