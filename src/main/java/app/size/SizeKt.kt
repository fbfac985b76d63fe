/*
 * Builds positive pixel sizes; isOriginal holds only when both sides are Undefined.
 */
package app.size

public fun sizeOf(width: Int, height: Int): Size2 = Size2(
    Dimension.Px(width),
    Dimension.Px(height)
)

public fun Size2.isOriginal(): Boolean = this == Size2.UNDEFINED
