/*
 * Specializes EnumConverter for Log.Level, passing the enum class and Log.Level.IGNORE to its
 * constructor.
 */
package app.eventlog2

import app.serialization.EnumConverter
import com.ixtafen.core.logging.Log

internal class LogLevelConverter : EnumConverter<Log.Level>(Log.Level::class.java, Log.Level.IGNORE)
