package app.result

/**
 * Returns the encapsulated value if this instance represents success or the [defaultValue] if it is a failure.
 *
 * @see throwOnFailure
 * @see getOrNull
 *
 * @param defaultValue is returned if [this] Result represents a failure.
 */
@Suppress("UNCHECKED_CAST")
public inline fun <R, T : R> Result<T>.getOrDefault(defaultValue: R): R {
    // The isSuccess check is needed because getOrNull also gives null for a failure; a success
    // holding null returns null, not defaultValue.
    return if (isSuccess) getOrNull() as R else defaultValue
}

/**
 * Returns the encapsulated value if this instance represents success or throw the exception.
 *
 * @see getOrNull
 *
 */
@Suppress("UNCHECKED_CAST")
public fun <T> Result<T>.getOrThrow(): T {
    throwOnFailure()
    return getOrNull() as T
}

/**
 * Throws the encapsulated exception if this instance represents a failure.
 *
 */
public fun Result<*>.throwOnFailure() {
    if (this.isFailure) {
        // isFailure guarantees a non-null exception here.
        throw exceptionOrNull()!!
    }
}

/**
 * Returns the result of [onSuccess] for the encapsulated value if this instance represents success, or the
 * result of [onFailure] for the encapsulated exception if it is a failure.
 */
@Suppress("UNCHECKED_CAST")
public inline fun <R, T> Result<T>.fold(onSuccess: (value: T) -> R, onFailure: (exception: Throwable) -> R): R {
    val exception = exceptionOrNull()
    return if (exception == null) onSuccess(getOrNull() as T) else onFailure(exception)
}
