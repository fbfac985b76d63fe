package app.result

import com.ixtafen.core.exception.AppException

/**
 * Implementation of a [Result] class. This wraps an exception when the operation failed, or a null value or the expected value on success.
 */

public class Result<out T> @PublishedApi internal constructor(
    private val held: Any?
) {

    /** True when this result does not hold a [Failure] */
    public val isSuccess: Boolean get() = !isFailure

    /** @see Failure */
    public val isFailure: Boolean get() = held is Failure

    /** Sets the given [exception] inside a Failure class */
    @PublishedApi
    internal class Failure(val exception: AppException) {
        /**
         * Failures with equal exceptions are equal, so Result equality and hashing follow the
         * wrapped exception.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Failure) return false
            if (exception != other.exception) return false
            return true
        }
        override fun hashCode(): Int = exception.hashCode()
        override fun toString(): String = "Failure(exception=$exception)"
    }

    /**
     * Exception or null
     *
     * @return exception or null
     */
    public fun exceptionOrNull(): AppException? = when(held) {
        is Failure -> held.exception
        else -> null
    }

    /**
     * Get value or null when it's Failure
     *
     * @return value or null
     */
    @Suppress("UNCHECKED_CAST")
    public fun getOrNull(): T? = when (held) {
        is Failure -> null
        else -> held as T
    }

    /** Runs action on the value of a success; gives this result back. */
    @Suppress("UNCHECKED_CAST")
    public inline fun onSuccess(action: (T) -> Unit): Result<T> {
        if (isSuccess) action(getOrNull() as T)
        return this
    }

    /** Runs action on the exception of a failure; gives this result back. */
    public inline fun onFailure(action: (AppException) -> Unit): Result<T> {
        exceptionOrNull()?.let(action)
        return this
    }

    /** The value of a success transformed; a failure passes through unchanged. */
    @Suppress("UNCHECKED_CAST")
    public inline fun <R> map(transform: (T) -> R): Result<R> {
        val exception = exceptionOrNull() ?: return success(transform(getOrNull() as T))
        return failure(exception)
    }

    /**
     * Like [map], and a throwing transform gives a failure: an AppException as it is, anything else
     * wrapped in ResultException. Cancellation is rethrown.
     */
    @Suppress("UNCHECKED_CAST")
    public inline fun <R> mapCatching(transform: (T) -> R): Result<R> {
        val exception = exceptionOrNull() ?: return try {
            success(transform(getOrNull() as T))
        } catch (e: java.util.concurrent.CancellationException) {
            throw e
        } catch (e: AppException) {
            failure(e)
        } catch (e: Throwable) {
            failure(com.ixtafen.core.model.result.ResultException(e))
        }
        return failure(exception)
    }

    /**
     * Compares the wrapped values, so two failures are equal when their exceptions are equal, and
     * two successes when their values are equal.
     */
    override fun equals(other: Any?): Boolean = other is Result<*> && held == other.held

    /**
     * A success holding null hashes to 0.
     */
    override fun hashCode(): Int = held?.hashCode() ?: 0

    /**
     * A success holding null prints as "Success(null)".
     */
    override fun toString(): String = if(held is Failure) held.toString() else "Success($held)"

    public companion object {

        /** Creates a Result with a failure state */
        public fun <T> failure(exception: AppException): Result<T> = Result(Failure(exception))

        /** Creates a Result with the given [value] */
        public fun <T> success(value: T): Result<T> = Result(value)

        /** The same as [success] and [failure], under the names some callers use. */
        public fun <T> identity(value: T): Result<T> = success(value)

        public fun <T> of(exception: AppException): Result<T> = failure(exception)

        /** The value [block] returns, or the failure it throws (an AppException as is, others wrapped). */
        public inline fun <T> of(block: () -> T): Result<T> = catching(block)
    }
}
