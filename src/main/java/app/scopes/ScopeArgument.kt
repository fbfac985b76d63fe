package app.scopes

/**
 * Marks the parameter of a web-service method that carries the scopes (a String or an Iterable) the call needs.
 */
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.VALUE_PARAMETER)
annotation class ScopeArgument
