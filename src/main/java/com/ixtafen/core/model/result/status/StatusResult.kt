package com.ixtafen.core.model.result.status

import com.ixtafen.core.exception.AppException

@JvmInline
value class StatusResult<out T : Any> @PublishedApi internal constructor(@PublishedApi internal val value: Any?) {
    val isValue: Boolean
        get() = value !is Loading

    val isLoading: Boolean
        get() = value is Loading

    /**
     * The unchecked cast relies on every non-Loading value having been stored as a T.
     */
    @Suppress("UNCHECKED_CAST")
    fun getOrNull(): T? =
        when (value) {
            is Loading -> null
            else -> value as T
        }

    object StatusResultException : AppException("Result value is loading")

    /**
     * Throws while loading, whereas getOrNull returns null.
     */
    @PublishedApi
    @Suppress("UNCHECKED_CAST")
    internal fun getOrThrow(): T =
        if (isValue) value as T else throw StatusResultException


    override fun toString(): String = "StatusResult(value=$value)"

    @PublishedApi
    internal object Loading

    companion object {
        fun <T : Any> loading(): StatusResult<T> = StatusResult(Loading)

        fun <T : Any> success(value: T): StatusResult<T> = StatusResult(value)
    }
}
