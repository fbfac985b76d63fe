package app.sourceitem

import app.auth2.AuthRetrofitClient
import app.auth2.RequiresScopes
import com.ixtafen.core.exception.AppException
import com.ixtafen.core.model.result.ResultException
import api.error.NamedErrorHandler
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.network.logging.LoggingInterceptorFactory
import profile.data.MemberModel
import profile.data.SelectedStoreModel
import result.Result
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.PUT
import app.webservice.ServiceBuilder
import app.webservice.ServiceDebugApi
import app.webservice.WebServiceConfig
import app.webservice.apiCall

/**
 * Wraps the member endpoints: reading the member record and setting the member's selected store.
 * Both calls go through MemberFlow, which watches the remote config for "member". For each config
 * it emits, MemberFlow builds a new Retrofit MemberApi using the auth client with a named error
 * handler and a "member" logging interceptor. apiCall runs each request against the API that this
 * flow supplies. A failed config or a failed build arrives as a failure Result instead of a thrown
 * exception, except for cancellation, which is rethrown.
 */
class MemberWebService(
    authServiceApiBuilder: AuthRetrofitClient,
    logInterceptorBuilder: LoggingInterceptorFactory,
    remoteConfigRepository: ServiceDebugApi
) {
    interface MemberApi {
        /**
         * Both endpoints require the same two scopes and send an X-ActionName header naming the
         * action.
         */
        @RequiresScopes(scopes = ["profile", "offline_access"])
        @GET("v1/members")
        @Headers("X-ActionName: getSelectedStore")
        suspend fun getSelectedStore(): Result<MemberModel>

        @RequiresScopes(scopes = ["profile", "offline_access"])
        @Headers("X-ActionName: updateSelectedStore")
        @PUT("v1/members/selected-store")
        suspend fun updateSelectedStoreRequest(@Body body: SelectedStoreModel): Result<Unit>
    }

    /**
     * The key "member" selects the remote config and also tags the logging interceptor.
     */
    private val memberFlow = MemberFlow(
        remoteConfigRepository.observeConfig("member"),
        authServiceApiBuilder
            .errorDetector(NamedErrorHandler())
            .interceptor(logInterceptorBuilder.createInterceptor("member"))
    )

    suspend fun fetchMember() = memberFlow.apiCall { getSelectedStore() }

    /**
     * Wraps storeId in a SelectedStoreModel and sends it as the PUT body. Success carries no
     * value.
     */
    suspend fun updateSelectedStore(storeId: String): Result<Unit> = memberFlow.apiCall {
        updateSelectedStoreRequest(
            SelectedStoreModel(
                storeId = storeId,
            )
        )
    }

    // Rebuilds the member API each time the remote service config is emitted
    private class MemberFlow(
        val source: Flow<Result<WebServiceConfig>>,
        val builder: ServiceBuilder
    ) : Flow<Result<MemberApi>> {
        override suspend fun collect(collector: FlowCollector<Result<MemberApi>>) {
            // Each collect starts a new collection of the config source and maps its emissions one
            // for one.
            source.collect(MemberFlowCollector(collector, builder))
        }

        private class MemberFlowCollector(
            val collector: FlowCollector<Result<MemberApi>>,
            val builder: ServiceBuilder
        ) : FlowCollector<Result<WebServiceConfig>> {
            override suspend fun emit(value: Result<WebServiceConfig>) {
                // A successful config is built into an API. A failed config skips the build.
                val api: Result<MemberApi> = if (value.isSuccess) {
                    try {
                        Result.success(
                            builder.build(value.getOrNull() as WebServiceConfig).create(MemberApi::class.java)
                        )
                    } catch (e: CancellationException) {
                        // Rethrown so that coroutine cancellation propagates instead of turning
                        // into a failure result.
                        throw e
                    } catch (e: AppException) {
                        // AppException keeps its own type; any other throwable is wrapped in
                        // ResultException.
                        Result.failure(e)
                    } catch (e: Throwable) {
                        Result.failure(ResultException(e))
                    }
                } else {
                    // Forwards the config's own exception unchanged as the API failure.
                    Result.failure(value.exceptionOrNull()!!)
                }
                // Exactly one API result is emitted for each config value, whether it succeeded or
                // failed.
                collector.emit(api)
            }
        }
    }

    companion object
}
