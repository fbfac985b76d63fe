package app.size

/**
 * Generated equality compares both dimensions, so equal Px values give equal sizes.
 */
public data class Size2(val width: Dimension, val height: Dimension) {

    override fun toString(): String {
        return "Size(width=$width, height=$height)"
    }

    public companion object {

        /** A [Size2] with undefined width and height. */
        @JvmField
        public val UNDEFINED: Size2 = Size2(Dimension.Undefined, Dimension.Undefined)
    }
}
