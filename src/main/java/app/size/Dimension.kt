/*
 * A size along one axis is either a positive pixel count or Undefined. Px instances compare and
 * hash by their count, and Px(0) or a negative value throws.
 */
package app.size

/**
 * A [Dimension] can be either [Px], [Undefined].
 */
public sealed class Dimension {

    public class Px(@JvmField public val px: Int) : Dimension() {
        init {
            require(px > 0) { "px must be > 0." }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return other is Px && px == other.px
        }

        override fun hashCode() = px

        override fun toString() = px.toString()
    }

    public object Undefined : Dimension() {
        override fun toString() = "Dimension.Undefined"
    }
}
