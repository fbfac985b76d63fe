package app.common

/** The shared string ids (app.config.CommonStrings). */
typealias CommonStrings = app.config.CommonStrings
