package app.log

/** The app's logging facade under the name the scanner screens log through (see logging.Logger). */
typealias AppLog = logging.Logger
