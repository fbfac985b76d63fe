/*
 * Marks a function with the scopes it needs; RUNTIME retention lets reflection read them.
 */
package app.auth2

@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class RequiresScopes(val scopes: Array<String>)
