/*
 * Wraps a lambda as an RxJava Predicate by casting its result to Boolean.
 */
package app.ext

import io.reactivex.functions.Predicate

class PredicateAdapter(private val function: (Any) -> Any) : Predicate<Any> {
    override fun test(t: Any): Boolean = function(t) as Boolean
}
