package app.size

/**
 * A [SizeResolver] that always returns the same [Size2].
 */
public class FixedSizeResolver(private val size: Size2) : SizeResolver {
    override suspend fun size() = size

    /**
     * Resolvers with equal sizes are equal, whether or not they are the same instance.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is FixedSizeResolver && size == other.size
    }

    override fun hashCode() = size.hashCode()
}
