/*
 * Holds either a value or a loading sentinel in one untyped field, so a loading state stays
 * distinct from a held null. The factories wrap a value or the Loading object. isValue and
 * isLoading test for that sentinel. getOrNull maps loading to null, and getOrThrow throws
 * StatusResultException.
 */
package com.ixtafen.core.model.result.status

import com.ixtafen.core.exception.AppException

class StatusResult<out T> @PublishedApi internal constructor(@PublishedApi internal val value: Any?) {
    /**
     * This is true for any non-loading content, including null, so of() with no argument counts as
     * a value.
     */
    @get:JvmName("isValueFlag")
    val isValue: Boolean
        get() = value !is Loading

    @get:JvmName("isLoadingFlag")
    val isLoading: Boolean
        get() = value is Loading

    fun isValue(): Boolean = isValue

    fun isLoading(): Boolean = isLoading

    /** Equal when they hold equal values (or both are loading). */
    override fun equals(other: Any?): Boolean = other is StatusResult<*> && value == other.value

    override fun hashCode(): Int = value?.hashCode() ?: 0

    /**
     * A loading status and a held null both return null here, so this call cannot tell them apart.
     */
    @Suppress("UNCHECKED_CAST")
    fun getOrNull(): T? =
        when (value) {
            is Loading -> null
            else -> value as T
        }

    object StatusResultException : AppException("Result value is loading")

    @PublishedApi
    @Suppress("UNCHECKED_CAST")
    internal fun getOrThrow(): T =
        if (isValue) value as T else throw StatusResultException


    override fun toString(): String = "StatusResult(value=$value)"

    /**
     * Every loading status wraps this single object, so two loading results compare equal and hash
     * alike.
     */
    @PublishedApi
    internal object Loading

    companion object {
        fun <T> loading(): StatusResult<T> = StatusResult(Loading)

        fun <T> success(value: T): StatusResult<T> = StatusResult(value)

        /** A status holding value, or holding no value (null) when none is given. */
        fun <T> of(value: T? = null): StatusResult<T> = StatusResult(value)

        fun <T> fromValue(value: T): StatusResult<T> = StatusResult(value)
    }
}
