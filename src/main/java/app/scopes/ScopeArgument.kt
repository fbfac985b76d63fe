package app.scopes

/**
 * Marks the web-service parameter that carries a call's auth scopes (a String or an Iterable of
 * them); read through reflection by the auth interceptor.
 */
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.VALUE_PARAMETER)
annotation class ScopeArgument
