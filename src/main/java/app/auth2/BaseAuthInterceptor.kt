/*
 * Base for OkHttp interceptors that attach authorization to Retrofit calls. Subclasses receive
 * settings through configure and get resolveScopes and the addBearerHeader helper to build
 * authorized requests.
 */
package app.auth2

import app.scopes.ScopeArgument
import app.webservice.WebServiceConfig
import okhttp3.Interceptor
import okhttp3.Request
import retrofit2.Invocation

abstract class BaseAuthInterceptor : Interceptor {

    abstract fun configure(config: WebServiceConfig)

    // Scopes come from the method's RequiresScopes annotation, else from the argument marked with ScopeArgument.
    protected open fun resolveScopes(chain: Interceptor.Chain): Set<String> {
        val invocation = chain.request().tag(Invocation::class.java)
        val method = invocation?.method()
        method
            ?.getAnnotation(RequiresScopes::class.java)
            ?.scopes
            ?.toSet()
            ?.let { return it }

        val args = invocation?.arguments().orEmpty()
        val scopeIndex =
            method
                ?.parameterAnnotations
                ?.indexOfFirst { annotations -> annotations.any { it is ScopeArgument } }
                ?: -1

        // For example, a marked argument listOf("read", null) gives setOf("read"), and any other
        // argument type gives no scopes.
        return when (val value = args.getOrNull(scopeIndex)) {
            is String -> setOf(value)
            is Iterable<*> ->
                value
                    .filterNotNull()
                    .map(Any::toString)
                    .toSet()
            else -> emptySet()
        }
    }

    fun Request.Builder.addBearerHeader(bearerToken: String) {
        // Replaces any existing Authorization header and sends the token exactly as given, with no
        // prefix added.
        header("Authorization", bearerToken)
    }
}
