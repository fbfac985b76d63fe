/*
 * Represents an empty Optional through one shared instance. get returns null and equality is
 * identity. withType casts that instance to any element type, which works because it holds no
 * value.
 */
package optional

import android.annotation.SuppressLint

/**
 * Implementation of an [Optional] not containing a reference.
 */
@SuppressLint("CheckResult")
internal class Absent<T> private constructor() : Optional<T>() {

    override fun toString() = "Optional.absent()"

    override fun get(): T? {
        return null
    }

    override fun equals(other: Any?): Boolean {
        return other === this
    }

    override fun hashCode(): Int {
        return 0x79a31aac
    }

    companion object {
        val INSTANCE: Absent<Any> = Absent()

        fun <T> withType(): Optional<T> {
            val t = Absent.INSTANCE
            return t as Optional<T>
        }
    }

}
