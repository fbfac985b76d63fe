package app.size

/**
 * Resolves a [Size2].
 */
public interface SizeResolver {

    /**
     * Return the resolved size.
     *
     * This method may suspend if the size is not already known (e.g. if the View hasn't been
     * laid out).
     *
     * @see ViewSizeResolver
     */
    public suspend fun size(): Size2
}
