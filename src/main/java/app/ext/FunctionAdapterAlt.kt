/*
 * Module-internal RxJava Function that forwards each apply call to a lambda.
 */
package app.ext

import io.reactivex.functions.Function

internal class FunctionAdapterAlt(private val function: (Any) -> Any) : Function<Any, Any> {
    override fun apply(t: Any): Any {
        return function(t)
    }
}
