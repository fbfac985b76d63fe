/*
 * Uploads event logs only after checking that the user is logged in and can obtain an access token
 * for the configured audiences. The API client comes from a ConfigFlow fed by the remote
 * "eventlog" config, and the upload runs through apiCall on that flow. A user who fails the check
 * gets a NotAuthorizedException failure, and no upload is attempted.
 */
package com.ixtafen.logging.eventlog.data.ws

import app.auth2.AuthRetrofitClient
import app.auth2.AuthService
import app.auth2.RequiresScopes
import app.result.Result
import app.result.getOrThrow
import app.webservice.ServiceDebugApi
import app.webservice.WebServiceConfig
import app.webservice.apiCall
import com.ixtafen.core.exception.AppException
import eventlog.model.EventLogModel
import eventlog.model.EventLogUploader
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import retrofit2.http.Body
import retrofit2.http.POST
import javax.inject.Inject

class EventLogWebServiceImpl @Inject constructor(
    private val authenticationManager: AuthService,
    authServiceApiBuilder: AuthRetrofitClient,
    private val remoteConfigRepository: ServiceDebugApi
) : EventLogUploader {

    private val apiFlow = ConfigFlow(
        source = getEventLogConfig(),
        builder = authServiceApiBuilder
    )

    private fun getEventLogConfig(): Flow<Result<WebServiceConfig>> = remoteConfigRepository
        .observeConfig("eventlog")

    private suspend fun isAuthorized(): Boolean = when {
        !authenticationManager.isLoggedIn() -> false
        else -> runCatching {
            // Reads just the current config. Any config or token error is caught by runCatching
            // and counts as not authorized.
            val scopes = getEventLogConfig().first().getOrThrow().audiences

            authenticationManager.getAccessToken(scopes, setOf("eventlog", "offline_access"))
        }.isSuccess
    }

    override suspend fun upload(log: EventLogModel): Result<Unit> = when {
        !isAuthorized() -> Result.failure(NotAuthorizedException())
        else -> apiFlow.apiCall { it.postLog(log) }
    }

    private class NotAuthorizedException : AppException(message = "User is not authorized")

    interface EventLogApi {
        /**
         * These scopes match the ones requested in isAuthorized, so the token checked there covers
         * this call.
         */
        @RequiresScopes(
            scopes = [
                "eventlog",
                "offline_access"
            ]
        )
        @POST("EventsIngestion/v3/Log")
        suspend fun postLog(@Body payload: EventLogModel): Result<Unit>
    }

}
