/*
 * Wraps one float price value with value equality.
 */
package app.coupons2

class FixedPrice(val value: Float) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FixedPrice) return false

        // compareTo treats NaN as equal to itself and 0.0 as unequal to -0.0, matching
        // Float.hashCode.
        if (value.compareTo(other.value) != 0) return false

        return true
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String {
        return "FixedPrice(value=$value)"
    }
}
