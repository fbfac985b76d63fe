package app.logging2

/** The app's logging facade (see logging.Logger). */
typealias Logger = logging.Logger
