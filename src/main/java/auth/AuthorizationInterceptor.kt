/*
 * OkHttp interceptor that adds a subscription-key header and a bearer token for the request's
 * scopes, then tries to recover from auth failures. On a 401 it refreshes the token and retries;
 * if the answer is still 401 it logs in again and retries. On a 403 naming insufficient_scope it
 * logs in with the scopes the server asked for and retries. configure must run before intercept
 * because audiences is lateinit. If a 401 or 403 remains, it throws TokenUnavailableException
 * carrying the last token-call failure; subclasses can change the final response or the header
 * step.
 */
package auth

import app.auth2.BaseAuthInterceptor
import app.result.Result
import app.webservice.WebServiceConfig
import com.ixtafen.core.auth.TokenUnavailableException
import com.ixtafen.core.exception.AppException
import com.ixtafen.core.model.result.ResultException
import com.ixtafen.core.ws.error.NamedApiError
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.net.HttpURLConnection
import java.util.concurrent.CancellationException

open class AuthorizationInterceptor(
    protected val authenticationManager: AuthenticationManagerImpl,
    private val json: Json,
) : BaseAuthInterceptor() {

    /**
     * Set by configure; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var audiences: Set<String>
    /**
     * When null, no subscription-key header is added.
     */
    private var subscriptionKey: String? = null

    private companion object {}

    override fun configure(config: WebServiceConfig) {
        audiences = config.audiences
        subscriptionKey = config.subscriptionKey
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val originRequest = chain.request()
        val requestBuilder = originRequest.newBuilder()
        // Set on the shared builder before any branch, so every attempt, the anonymous one
        // included, carries the key.
        subscriptionKey?.let {
            requestBuilder.header("Ocp-Apim-Subscription-Key", it)
        }

        val scopes = resolveScopes(chain)
        // Anonymous sessions skip tokens and all 401/403 handling, returning the first response
        // unchanged.
        if (authenticationManager.isAnonymous) {
            return chain.proceed(requestBuilder.build())
        }

        // With no scopes there is no bearer header and no 401 retry, though the 403 path can still
        // add scopes the server requires.
        if (scopes.isNotEmpty()) {
            requestBuilder.withAuth(audiences, scopes)
        }

        var response = chain.proceed(requestBuilder.build())
        // Each token call overwrites this, to null on success, so it ends as the failure of the
        // last call made.
        var tokenFailure: AppException? = null

        if (response.code == HttpURLConnection.HTTP_UNAUTHORIZED && scopes.isNotEmpty()) {
            timber.log.Timber.d(
                "Request forbidden for %s for token with '%s' scopes. Refreshing token...",
                originRequest.url,
                scopes,
            )

            // Refresh errors are normalized to IOException (itself, its IOException cause, or a
            // wrapper), then caught and stored instead of thrown; only cancellation is rethrown.
            tokenFailure = try {
                try {
                    runBlocking { authenticationManager.refresh(audiences, scopes) }
                } catch (e: Throwable) {
                    // failures are surfaced to OkHttp as IOException
                    throw when {
                        e is IOException -> e
                        e.cause is IOException -> e.cause as IOException
                        else -> IOException(e)
                    }
                }
                Result.success(Unit)
            } catch (e: CancellationException) {
                throw e
            } catch (e: AppException) {
                Result.failure(e)
            } catch (e: Throwable) {
                Result.failure(ResultException(e))
            }.exceptionOrNull()
            // The header is rebuilt and the request resent only after a successful refresh; the
            // old response is closed first to release its connection.
            if (tokenFailure == null) {
                requestBuilder.withAuth(audiences, scopes)
                response.close()
                response = chain.proceed(requestBuilder.build())
            }

            // Also reached when the refresh failed, since response is then still the original 401,
            // so a full login follows.
            if (response.code == HttpURLConnection.HTTP_UNAUTHORIZED) {
                timber.log.Timber.d(
                    "Request forbidden for %s for token with '%s' scopes. Request new token...",
                    originRequest.url,
                    scopes,
                )
                tokenFailure = try {
                    try {
                        runBlocking { authenticationManager.login(audiences, scopes) }
                    } catch (e: Throwable) {
                        throw when {
                            e is IOException -> e
                            e.cause is IOException -> e.cause as IOException
                            else -> IOException(e)
                        }
                    }
                    Result.success(Unit)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: AppException) {
                    Result.failure(e)
                } catch (e: Throwable) {
                    Result.failure(ResultException(e))
                }.exceptionOrNull()
                if (tokenFailure == null) {
                    requestBuilder.withAuth(audiences, scopes)
                    response.close()
                    response = chain.proceed(requestBuilder.build())
                }
            }
        }

        // Lazy, so the error body is parsed only if a 403 needs it, and once at most across the
        // three resolveError calls.
        val lazyErrorDescription = lazy { response.extractApiError() }
        if (response.code == HttpURLConnection.HTTP_FORBIDDEN) {
            // retry with the scopes the server reports as required
            val additionalScopes = buildSet {
                addAll(lazyErrorDescription.resolveError()?.requireAnyScopes.orEmpty())
                addAll(lazyErrorDescription.resolveError()?.requireAllScopes.orEmpty())
            }
            val newScopes = buildSet {
                addAll(scopes)
                addAll(additionalScopes)
            }
            // Example: scopes {a}, server requires any of {b} and all of {c}, so login and the
            // retry use {a, b, c}.
            if (
                lazyErrorDescription.resolveError()?.name == "insufficient_scope" &&
                newScopes.isNotEmpty()
            ) {
                tokenFailure = try {
                    try {
                        runBlocking { authenticationManager.login(audiences, newScopes) }
                    } catch (e: Throwable) {
                        throw when {
                            e is IOException -> e
                            e.cause is IOException -> e.cause as IOException
                            else -> IOException(e)
                        }
                    }
                    Result.success(Unit)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: AppException) {
                    Result.failure(e)
                } catch (e: Throwable) {
                    Result.failure(ResultException(e))
                }.exceptionOrNull()
                if (tokenFailure == null) {
                    requestBuilder.withAuth(audiences, newScopes)
                    response.close()
                    response = chain.proceed(requestBuilder.build())
                }
            }
        }

        // Gets whatever response the retries left, with the original scopes, not the widened ones.
        response = processResponse(chain, response, requestBuilder, audiences, scopes)

        // A 401 or 403 that survives every retry is closed and turned into an exception whose
        // cause is the last token failure, or null if that call succeeded.
        if (response.code == HttpURLConnection.HTTP_UNAUTHORIZED || response.code == 403) {
            response.close()
            throw TokenUnavailableException("Token unavailable code: ${response.code}", tokenFailure)
        }
        return response
    }

    /**
     * Extension point for subclasses; the base returns the response unchanged.
     */
    protected open fun processResponse(
        chain: Interceptor.Chain,
        response: Response,
        requestBuilder: Request.Builder,
        audiences: Set<String>,
        scopes: Set<String>,
    ): Response {
        return response
    }

    /**
     * Fetches a token for these audiences and scopes and adds it through addBearerHeader; any
     * failure surfaces as IOException, so OkHttp reports a failed call instead of crashing.
     */
    protected open fun Request.Builder.withAuth(
        audiences: Set<String>,
        scopes: Set<String>,
    ) {
        try {
            val result = runBlocking { authenticationManager.getAccessToken(audiences, scopes) }
            addBearerHeader(result)
        } catch (e: Throwable) {
            throw when {
                e is IOException -> e
                e.cause is IOException -> e.cause as IOException
                else -> IOException(e)
            }
        }
    }

    /**
     * Reading value runs the parse the first time only.
     */
    private fun Lazy<NamedApiError?>.resolveError() = value

    private fun Response.extractApiError() = parseApiError(json)
}
