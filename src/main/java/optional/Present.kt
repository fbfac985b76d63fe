/*
 * Holds a non-null value for Optional, and get returns it. Two Present objects are equal when
 * their values are equal, and the hash is derived from the value's hash, so equal values hash
 * alike.
 */
package optional

import android.annotation.SuppressLint

/**
 * Implementation of an [Optional] containing a reference.
 */
@SuppressLint("CheckResult")
internal class Present<T : Any>(private val reference: T) : Optional<T>() {
    private val isPresent = true

    override fun get(): T {
        return reference
    }

    override fun equals(other: Any?): Boolean {
        if (other is Present<*>) {
            val that = other as Present<*>?
            return this.reference == that!!.reference
        }
        return false
    }

    override fun hashCode(): Int {
        return 0x598df91c + this.reference.hashCode()
    }

    override fun toString(): String {
        return "Optional.of($reference)"
    }

}
