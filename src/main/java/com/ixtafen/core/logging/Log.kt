/*
 * Holds one log event built by chaining: the setters mutate and return the same instance, so a
 * builder lambda can configure it in one expression. Readers use the explicit get functions, and
 * callers add their own fields through the shared properties map. The level defaults to INFO and
 * the text fields default to empty strings.
 */
package com.ixtafen.core.logging

import api.core.ErrorMessage
import app.config.AppConfig

class Log {

    enum class Level {
        IGNORE,
        DEBUG,
        INFO,
        WARNING,
        ERROR,
        CRITICAL,
    }

    /**
     * Each property getter gets a JVM name such as exceptionValue so that it does not clash with
     * the explicit getException()-style functions below, which would otherwise share the same JVM
     * signature.
     */
    @get:JvmName("exceptionValue")
    var exception: String? = null
        private set
    private var throwable: Throwable? = null
    @get:JvmName("levelValue")
    var level: Level = Level.INFO
        private set
    @get:JvmName("messageValue")
    var message: String = ""
        private set
    @get:JvmName("eventActionValue")
    var eventAction: String = ""
        private set
    @get:JvmName("eventGroupValue")
    var eventGroup: String = ""
        private set
    @get:JvmName("eventCodeValue")
    var eventCode: String = ""
        private set

    @get:JvmName("propertiesValue")
    val properties = mutableMapOf<String, Any>()

    fun getEventAction() = eventAction

    fun getEventGroup() = eventGroup

    fun getEventCode() = eventCode

    fun getException() = exception

    fun getLevel() = level

    fun getMessage() = message

    /**
     * Returns the live mutable map typed as read-only, so later putProperty calls show through it.
     */
    fun getProperties(): Map<String, Any> = properties

    fun getThrowable() = throwable

    fun setLevel(level: Level) = this.apply {
        this.level = level
    }

    fun setMessage(description: String) = this.apply {
        this.message = description
    }

    fun setThrowable(throwable: Throwable) = this.apply {
        this.throwable = throwable
    }

    /**
     * Stores the error's text under the "error" key, replacing any value put there earlier,
     * including one from putProperty.
     */
    fun setError(error: ErrorMessage) = this.apply {
        this.properties["error"] = error.toString()
    }

    fun setException(exception: String) = this.apply {
        this.exception = exception
    }

    fun setEvent(eventGroup: String, eventAction: String, eventCode: String) = this.apply {
        // Blank event identifiers are only rejected outside production
        if (!AppConfig.isProduction) {
            require(eventGroup.isNotBlank())
            require(eventAction.isNotBlank())
            require(eventCode.isNotBlank())
        }

        this.eventGroup = eventGroup
        this.eventAction = eventAction
        this.eventCode = eventCode
    }

    /**
     * A duplicate key overwrites the earlier value.
     */
    fun putProperty(key: String, value: Any) = this.apply {
        properties[key] = value
    }

    fun hasProperty(key: String) = properties.contains(key)

    /**
     * The throwable is left out of this text; only the exception string appears.
     */
    override fun toString(): String {
        return "Log(eventGroup='$eventGroup', eventAction='$eventAction', eventCode='$eventCode', level=$level, message='$message', exception=${exception?.let { it }}, properties=${properties})"
    }
}
