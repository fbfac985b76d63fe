package app.size

/** Create a new [SizeResolver] that always returns [size]. */
public fun sizeResolver(size: Size2): SizeResolver = FixedSizeResolver(size)
