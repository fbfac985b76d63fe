package optional

import java.io.Serializable

/**
 * An alternative to @Nullable.
 */
abstract class Optional<T> protected constructor() : Serializable {

    companion object {
        @JvmStatic
        fun <T : Any> absent(): Optional<T> {
            return Absent.withType()
        }

        @JvmStatic
        fun <T : Any> fromNullable(nullableReference: T?): Optional<T> {
            // A null reference always maps to the shared absent instance, so a Present never holds
            // null.
            return if (nullableReference == null) absent<T>()
            else Present(nullableReference)
        }

        /**
         * Takes a non-null reference only; use fromNullable when the value may be null.
         */
        @JvmStatic
        fun <T : Any> of(reference: T): Optional<T> {
            return Present(reference)
        }
    }

    /**
     * Returns the contained instance, or null if this [Optional] is absent.
     */
    abstract fun get(): T?

}
