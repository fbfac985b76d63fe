package app.runtime.reflect

/**
 * A function with known arity.
 */
public interface FunctionWithArity<R> : Function<R> {
    /**
     * The number of parameters this function accepts.
     */
    public val arity: Int
}
