/*
 * Wraps a Kotlin lambda as an RxJava Function over Any.
 */
package app.ext

import io.reactivex.functions.Function

class FunctionAdapter(private val function: (Any) -> Any) : Function<Any, Any> {
    override fun apply(t: Any): Any = function(t)
}
