/*
 * Module-internal Predicate; a lambda result that is not Boolean throws on the cast.
 */
package app.ext

import io.reactivex.functions.Predicate

internal class PredicateAdapterAlt(private val function: (Any) -> Any) : Predicate<Any> {
	override fun test(t: Any): Boolean = function(t) as Boolean
}
