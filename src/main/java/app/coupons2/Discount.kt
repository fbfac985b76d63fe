/*
 * Wraps a per-receipt application cap and an untyped rule list, which findPercentage searches for
 * a Percentage.
 */
package app.coupons2

class Discount(
    val maxNumberApplyPerReceipt: Int,
    val rules: List<Any>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Discount) return false

        if (maxNumberApplyPerReceipt != other.maxNumberApplyPerReceipt) return false
        // List equality compares rules pairwise in order, so the same rules in a different order
        // make two discounts unequal.
        if (rules != other.rules) return false

        return true
    }

    override fun hashCode(): Int {
        var result = maxNumberApplyPerReceipt.hashCode()
        result = 31 * result + rules.hashCode()
        return result
    }

    override fun toString(): String {
        return "Discount(maxNumberApplyPerReceipt=$maxNumberApplyPerReceipt, rules=$rules)"
    }
}
