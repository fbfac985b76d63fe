package auth

import com.ixtafen.core.exception.AppException

sealed class AuthFlowResult {
	data class Success(val loginFlow: Boolean) : AuthFlowResult()
	data object Cancelled : AuthFlowResult()
	data class Error(val error: AppException) : AuthFlowResult()

	/**
	 * Gives a short form, for example "AuthFlowResult.Success: true", where true is loginFlow.
	 */
	final override fun toString(): String =
		when (this) {
			is Success -> "AuthFlowResult.Success: $loginFlow"
			is Cancelled -> "AuthFlowResult.Cancelled"
			is Error -> "AuthFlowResult.Error: $error"
		}
}
