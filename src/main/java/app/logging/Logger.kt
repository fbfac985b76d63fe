package app.logging

/** The app's logging facade (see logging.Logger). */
typealias Logger = logging.Logger
