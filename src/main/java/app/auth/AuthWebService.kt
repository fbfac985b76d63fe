/*
 * Builds OpenID Connect authorization, token-exchange and logout requests from the OpenID Connect
 * data that getOpenIdConnectData supplies. Each public method takes the first emitted value of
 * that data (endpoints, client id, redirect URIs) and fails if it is a failure. Token calls go
 * through apiCall with apiConfigFlow, which turns the same data into an AuthApi whose base is the
 * issuer. The authorization URL carries a PKCE S256 challenge, a state and a nonce; the caller
 * keeps the returned codeVerifier and callbackUrl and passes them back to getAuthToken. Failures
 * become Result values: cancellation is rethrown, AppException is kept, and anything else is
 * wrapped in ResultException.
 */
package app.auth

import androidx.core.net.toUri
import app.auth2.AuthToken
import app.auth2.PkceUtils
import app.result.Result
import app.result.orThrow
import app.uri.appendQueryParameterNonNull
import app.web2.WebViewCookieJar
import app.webservice.OkHttpClientFactory
import app.webservice.ServiceBuilder
import app.webservice.ServiceDebugApi
import app.webservice.WebServiceConfig
import app.webservice.apiCall
import auth.OpenIDConnectData
import auth.getOpenIdConnectData
import auth.session.UserSession
import com.ixtafen.core.auth.AuthConfig
import com.ixtafen.core.exception.AppException
import com.ixtafen.core.model.result.ResultException
import java.security.SecureRandom
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import javax.inject.Inject

/**
 * Holds no mutable state apart from the lazily built redirect-free HTTP client; every call reads
 * the OpenID Connect data again.
 */
class AuthWebService @Inject constructor(
    private val json: kotlinx.serialization.json.Json,
    private val loggingInterceptor: Interceptor,
    private val okHttpClientBuilder: app.webservice.OkHttpClientFactory,
    private val remoteConfigRepository: app.webservice.ServiceDebugApi,
    serviceApiBuilder: app.webservice.ServiceBuilder,
    private val userRepository: UserSession
) {
    // Token API built against the issuer of the current OpenID Connect data.
    private val apiConfigFlow: Flow<Result<AuthApi>> = serviceApiBuilder
        .errorDetector(createErrorParser())
        .let { builder ->
            getOpenIdConnectData(remoteConfigRepository, json).map { result ->
                val config: Result<WebServiceConfig> = if (result.isSuccess) {
                    // The cast and the WebServiceConfig construction run inside try, so an error
                    // turns this emission into a failed Result instead of ending the flow with an
                    // exception.
                    try {
                        val oidc = result.getOrNull() as OpenIDConnectData
                        Result.success(WebServiceConfig(oidc.configuration.issuer, ""))
                    } catch (e: CancellationException) {
                        // Rethrowing keeps coroutine cancellation working; catching it as a
                        // failure would hide a cancelled collector.
                        throw e
                    } catch (e: AppException) {
                        Result.failure(e)
                    } catch (e: Throwable) {
                        Result.failure(ResultException(e))
                    }
                } else {
                    // Forwards the upstream error unchanged; the !! assumes a non-success result
                    // always carries an exception.
                    Result.failure(result.exceptionOrNull()!!)
                }
                config
            }.map { result ->
                val api: Result<AuthApi> = if (result.isSuccess) {
                    try {
                        // Each successful emission creates a new AuthApi from the shared builder,
                        // configured with the issuer from the first step.
                        Result.success(
                            builder.config(result.getOrNull() as WebServiceConfig).create(AuthApi::class.java)
                        )
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: AppException) {
                        Result.failure(e)
                    } catch (e: Throwable) {
                        Result.failure(ResultException(e))
                    }
                } else {
                    Result.failure(result.exceptionOrNull()!!)
                }
                api
            }
        }

    // Client that does not follow redirects, used to resolve the logout redirect chain.
    private val httpClient: OkHttpClient by lazy {
        // Redirects are turned off so resolveRedirects can see each redirect response itself
        // rather than only the final page; cookies go through a WebViewCookieJar.
        okHttpClientBuilder.create { it.run {
            followRedirects(false)
            cookieJar(WebViewCookieJar())
            addInterceptor(loggingInterceptor)
            build()
        } }
    }

    /**
     * Returns the URL to open for login, plus the secrets the caller must keep to finish the code
     * exchange. An empty redirect URI list makes nextInt(0) throw IllegalArgumentException out of
     * this method.
     */
    suspend fun getAuthConfig(
        idToken: String?,
        instanceId: String?,
        audiences: Set<String>,
        scopes: Set<String>
    ): AuthConfig {
        return getOpenIdConnectData(remoteConfigRepository, json)
            .map { it.orThrow() }
            .map { oidc ->
                val redirectUri =
                    oidc.client.redirectUris[SecureRandom().nextInt(oidc.client.redirectUris.size)]
                // nextInt(8) returns 0..7, so the state is between 8 and 15 characters long; for
                // example, a draw of 3 gives a length of 11.
                val cryptoRandom = SecureRandom()
                val state = PkceUtils.generateCodeVerifier(codeSize = cryptoRandom.nextInt(8) + 8)
                val nonce = PkceUtils.generateCodeVerifier(codeSize = 32)
                val codeVerifier = PkceUtils.generateCodeVerifier(codeSize = 64)
                // Only the challenge derived from the verifier goes into the URL; the verifier
                // itself goes back in AuthConfig for the token request.
                val codeChallenge = PkceUtils.codeChallenge(codeVerifier)
                // An empty set becomes null, and appendQueryParameterNonNull then leaves the
                // parameter out; {"openid","profile"} becomes "openid profile".
                val computedScopes = if (scopes.isNotEmpty()) scopes.joinToString(" ") else null
                val computedAudiences = if (audiences.isNotEmpty()) audiences.joinToString(" ") else null
                // id_token_hint, app_installation_id and login_hint are added only when they are
                // non-null, so a first login without a stored user sends none of them.
                val url = oidc
                    .configuration
                    .authorizationEndpoint
                    .toUri()
                    .buildUpon()
                    .appendQueryParameter("response_type", "code")
                    .appendQueryParameterNonNull("scope", computedScopes)
                    .appendQueryParameterNonNull("audience", computedAudiences)
                    .appendQueryParameter("client_id", oidc.client.clientId)
                    .appendQueryParameter("redirect_uri", redirectUri)
                    .appendQueryParameter("state", state)
                    .appendQueryParameter("nonce", nonce)
                    .appendQueryParameter("code_challenge", codeChallenge)
                    .appendQueryParameter("code_challenge_method", "S256")
                    .appendQueryParameterNonNull("id_token_hint", idToken)
                    .appendQueryParameterNonNull("app_installation_id", instanceId)
                    .appendQueryParameter("hideHeader", "true")
                    .appendQueryParameterNonNull("login_hint", userRepository.getUserIdIfSet())
                    .build()
                    .toString()
                // The callback URL is the randomly chosen redirect URI; the same value has to be
                // given to getAuthToken later.
                AuthConfig(
                    url = url,
                    headers = mapOf(),
                    callbackUrl = redirectUri,
                    audiences = audiences,
                    scopes = scopes,
                    state = state,
                    codeVerifier = codeVerifier,
                    nonce = nonce
                )
            }.first()
    }

    /**
     * Exchanges an authorization code for tokens at the discovered token endpoint. A failed
     * discovery or a failed call throws instead of returning a Result.
     */
    suspend fun getAuthToken(
        code: String,
        codeVerifier: String,
        redirectUri: String
    ): AuthToken = getOpenIdConnectData(remoteConfigRepository, json)
        .map { it.orThrow() }
        .map { oidc ->
            apiCall(apiConfigFlow) {
                // The redirect URI is the one the authorization request was sent with.
                requestAuthCodeToken(
                    oidc.configuration.tokenEndpoint,
                    "authorization_code",
                    code,
                    oidc.client.clientId,
                    codeVerifier,
                    redirectUri
                )
            }.orThrow()
        }.first()

    /**
     * Builds the end-session URL and returns failures as a Result rather than throwing them.
     */
    suspend fun getLogoutConfig(idToken: String, instanceId: String): Result<LogoutConfig> {
        return try {
            val oidc: OpenIDConnectData = getOpenIdConnectData(remoteConfigRepository, json).first().orThrow()
            // An empty redirect URI list makes nextInt(0) throw IllegalArgumentException, which
            // the catch below wraps in ResultException.
            val redirectUri = oidc.client
                .redirectUris[SecureRandom().nextInt(oidc.client.redirectUris.size)]
            val url = oidc
                .configuration
                .endSessionEndpoint
                .toUri()
                .buildUpon()
                .appendQueryParameter(
                    "post_logout_redirect_uri", redirectUri
                )
                .appendQueryParameter("id_token_hint", idToken)
                .appendQueryParameter("app_installation_id", instanceId)
                .build()
                .toString()
            Result.success(LogoutConfig(url, redirectUri))
        } catch (e: CancellationException) {
            throw e
        } catch (e: AppException) {
            Result.failure(e)
        } catch (e: Throwable) {
            Result.failure(ResultException(e))
        }
    }

    /**
     * Synchronized means only one redirect chain is resolved at a time on this instance; the lazy
     * client is created on the first call.
     */
    @Synchronized fun logout(url: String, callbackUrl: String): Result<String> {
        return try {
            Result.success(httpClient.resolveRedirects(url, callbackUrl))
        } catch (e: CancellationException) {
            throw e
        } catch (e: AppException) {
            Result.failure(e)
        } catch (e: Throwable) {
            Result.failure(ResultException(e))
        }
    }

    /**
     * Uses the refresh_token grant at the token endpoint and throws on any failure, like
     * getAuthToken.
     */
    suspend fun refreshToken(refreshToken: String): AuthToken {
        return getOpenIdConnectData(remoteConfigRepository, json)
            .map { it.orThrow() }
            .map { oidc ->
                apiCall(apiConfigFlow) {
                    requestRefreshToken(
                        oidc.configuration.tokenEndpoint,
                        "refresh_token",
                        refreshToken,
                        oidc.client.clientId,
                    )
                }.orThrow()
            }
            .first()
    }

    interface AuthApi {
        @retrofit2.http.FormUrlEncoded
        @retrofit2.http.POST("")
        suspend fun requestAuthCodeToken(
            @retrofit2.http.Url url: String,
            @retrofit2.http.Field("grant_type") grantType: String,
            @retrofit2.http.Field("code") code: String,
            @retrofit2.http.Field("client_id") clientId: String,
            @retrofit2.http.Field("code_verifier") codeVerifier: String,
            @retrofit2.http.Field("redirect_uri") redirectUri: String,
        ): Result<AuthToken>

        /**
         * The refresh grant sends no code_verifier or redirect_uri; only the token and the client
         * id identify the request.
         */
        @retrofit2.http.FormUrlEncoded
        @retrofit2.http.POST("")
        suspend fun requestRefreshToken(
            @retrofit2.http.Url url: String,
            @retrofit2.http.Field("grant_type") grantType: String,
            @retrofit2.http.Field("refresh_token") refreshToken: String,
            @retrofit2.http.Field("client_id") clientId: String
        ): Result<AuthToken>
    }
}
