/*
 * Turns a stream of map-shaped results into results of decoded OpenIDConnectData. Each emitted
 * value is cast, its "oidc" entry is decoded with the given Json, and the outcome is passed on to
 * the wrapped collector. Cancellation is rethrown, while other decoding errors become failed
 * results.
 */
package auth

import app.result.Result
import app.result.getOrThrow
import app.serial.anyToJson
import com.ixtafen.core.exception.AppException
import com.ixtafen.core.model.result.ResultException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.decodeFromJsonElement

internal class OidcCollector<T>(
	private val collector: FlowCollector<Result<OpenIDConnectData>>,
	private val flow: Flow<T>,
	private val json: Json,
) : FlowCollector<T> {

	override suspend fun emit(value: T) {
		@Suppress("UNCHECKED_CAST")
		value as Result<Map<String, Any>>
		val data = value.run {
			if (isSuccess) {
				try {
					val map = getOrThrow()
					// A missing or null "oidc" entry makes the !! throw NullPointerException,
					// which the last catch wraps in ResultException.
					Result.success(json.decodeFromJsonElement<OpenIDConnectData>((map["oidc"]!!).anyToJson()))
				} catch (e: CancellationException) {
					throw e
				} catch (e: AppException) {
					Result.failure<OpenIDConnectData>(e)
				} catch (e: Throwable) {
					Result.failure<OpenIDConnectData>(ResultException(e))
				}
			} else {
				@Suppress("OPT_IN_USAGE")
				val appError = exceptionOrNull()!!
				// A failed input keeps its own exception, so upstream errors pass through
				// unchanged.
				Result.failure<OpenIDConnectData>(appError)
			}
		}
		collector.emit(data)
	}
}
