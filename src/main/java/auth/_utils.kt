/*
 * Shared auth helpers. ID tokens are decoded to pull out member and user IDs, returning null and
 * logging on failure. The diagnostics stream is reshaped into decoded OpenID Connect data. Scope
 * lists are read from API error details, and failures are sorted into auth exceptions.
 */
package auth

import app.auth.JwtDecoder
import app.result.Result
import app.result.getOrThrow
import app.webservice.ServiceDebugApi
import app.webservice.bodyString
import com.ixtafen.core.auth.AuthException
import com.ixtafen.core.exception.AppException
import com.ixtafen.core.exception.NetworkException
import com.ixtafen.core.logging.Logger
import com.ixtafen.core.model.result.ResultException
import com.ixtafen.core.ws.error.NamedApiError
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import logging.Logger as DebugLog
import okhttp3.Response

private val emptyScopes: Set<String> = setOf()

private val oidcScopes = setOf("offline_access", "openid")

/**
 * Extracts the member ID from the ID token
 */
fun extractMemberId(idToken: String): String? =
	JwtDecoder.runCatching { getMemberId(idToken) }
		.onFailure { DebugLog.debug("Extract memberId error (new) $it") }
		.getOrNull()

/**
 * Extracts the user ID from the ID token
 */
fun extractUserId(idToken: String): String? {
	// The snake-case user ID is tried first, with getUserId only as a fallback. Only when both
	// throw is the error logged twice and null returned.
	return JwtDecoder.runCatching { getSnakeUserId(idToken) }
		.onFailure { DebugLog.debug("Extract userId error (new) $it") }
		.recoverCatching { JwtDecoder.getUserId(idToken) }
		.onFailure {
			DebugLog.error("Error while extracting userId $it")
			Logger.logExtractUserIdError(it)
		}
		.getOrNull()
}

fun getEmptyScopes(): Set<String> {
	return emptyScopes
}

fun getOidcScopes(): Set<String> {
	return oidcScopes
}

/** The same data, called with the configuration service as its first argument. */
fun getOpenIdConnectData(remoteConfigRepository: ServiceDebugApi, json: Json) =
	remoteConfigRepository.getOpenIDConnectData(json)

fun ServiceDebugApi.getOpenIDConnectData(
	json: Json
): Flow<Result<OpenIDConnectData>> {
	val diagnostics = observeDiagnostics()
	// Each diagnostics result is mapped to the decoded "oidc" entry
	return object : Flow<Result<OpenIDConnectData>> {
		override suspend fun collect(collector: FlowCollector<Result<OpenIDConnectData>>) {
			// Nothing subscribes to diagnostics until this flow is collected, and every collect
			// call starts its own collection of diagnostics.
			diagnostics.collect(OidcCollector(collector, diagnostics, json))
		}
	}
}

val NamedApiError.requireAllScopes
	get() = parseScopes("requireAllScope")

val NamedApiError.requireAnyScopes
	get() = parseScopes("requireAnyScope")

/**
 * Splits the detail on single spaces and drops blank pieces, so "openid  profile " gives {openid,
 * profile}. Returns null when the detail is absent or not a String.
 */
private fun NamedApiError.parseScopes(fieldName: String): Set<String>? {
	return (this.details[fieldName] as? String)
		?.split(" ")
		?.filter { it.isNotBlank() }
		?.toSet()
}

fun <T> Result<T>.mapAuthErrors(mapper: (AppException) -> AuthException): Result<T> {
	var result = this
	val error = exceptionOrNull()
	if (error != null) {
		result = try {
			// Throwing and catching sorts the exception by type. Network and auth errors stay as
			// they are, anything else goes through mapper, and any non-AppException ends up
			// wrapped in ResultException.
			throw when (error) {
				is NetworkException,
				is AuthException,
				-> error
				else -> mapper(error)
			}
		} catch (e: CancellationException) {
			throw e
		} catch (e: AppException) {
			Result.failure<T>(e)
		} catch (e: Throwable) {
			Result.failure<T>(ResultException(e))
		}
	}
	return result
}

internal fun Response.parseApiError(
	json: Json
): NamedApiError {
	val result: Result<NamedApiError> = try {
		val text = bodyString()
		Result.success(json.decodeFromString<NamedApiError>(text))
	} catch (e: CancellationException) {
		throw e
	} catch (e: AppException) {
		Result.failure<NamedApiError>(e)
	} catch (e: Throwable) {
		Result.failure<NamedApiError>(ResultException(e))
	}
	// Throws if the body cannot be read or decoded, so callers get an exception instead of an
	// error object.
	return result.getOrThrow()
}
