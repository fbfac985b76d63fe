/*
 * JSON envelope that carries one decoded error payload in its error field.
 */
package api.error

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.ixtafen.core.ws.error.ApiErrorResponse")
data class ApiErrorResponse<T>(
    val error: T
)
