/*
 * Exposes two receipt requests over a client whose config comes from a remote config stream. The
 * constructor wires an auth client with named error detection and a logging interceptor tagged
 * "receipts" into a ConfigResultFlow. Each public call runs its request through apiCall against
 * that flow. The outcome is then unwrapped with getOrThrow, so callers get either the value or an
 * exception.
 */
package app.di.repositories

import api.error.NamedErrorHandler
import app.auth2.AuthRetrofitClient
import app.auth2.RequiresScopes
import javax.inject.Inject
import app.network.logging.LoggingInterceptorFactory
import app.result.Result
import app.result.getOrThrow
import app.web.request.WebRequestConfig
import app.webservice.ServiceDebugApi
import app.webservice.apiCall
import app.webservice.toRequestInfo
import com.ixtafen.core.exception.AppException
import com.ixtafen.core.model.result.ResultException
import com.ixtafen.receipts.domain.ReceiptDetailsLoadException
import kotlinx.coroutines.flow.Flow
import java.util.concurrent.CancellationException
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query

class ReceiptsWebService @Inject constructor(
    authServiceApiBuilder: AuthRetrofitClient,
    logInterceptorBuilder: LoggingInterceptorFactory,
    remoteConfigRepository: ServiceDebugApi,
) {
    /**
     * Built once per instance, but the flow is cold: a client is only built when something
     * collects it.
     */
    private val resultFlow: Flow<app.result.Result<ReceiptsApi>> = ConfigResultFlow(
        serviceBuilder = authServiceApiBuilder
            .errorDetector(NamedErrorHandler())
            .interceptor(logInterceptorBuilder.createInterceptor("receipts")),
        configFlow = remoteConfigRepository.observeConfig("receipts")
    )

    /**
     * Retrofit leaves out a null query parameter, so a null cursor sends the request with only the
     * limit.
     */
    suspend fun fetchReceiptStatements(limit: Int, cursor: String?): ReceiptStatements {
        return apiCall(resultFlow) {
            getReceipts(limit = limit, cursor = cursor)
        }.getOrThrow()
    }

    suspend fun getReceiptDetails(receiptId: String): WebRequestConfig {
        return apiCall(resultFlow) {
            try {
                // Taken as a raw Response so a non-2xx status can be checked here rather than
                // parsed as a body.
                val result: Response<ResponseBody> = getReceipt(receiptId)
                if (!result.isSuccessful) {
                    // Caught by the handlers below and returned as a failed result, which
                    // getOrThrow then raises to the caller.
                    throw ReceiptDetailsLoadException()
                }

                // Returns details of the request as OkHttp recorded it on the response, not
                // anything from the response body.
                Result.success(result.raw().request.toRequestInfo())
            } catch (e: CancellationException) {
                throw e
            } catch (e: AppException) {
                Result.failure(e)
            } catch (e: Throwable) {
                Result.failure(ResultException(e))
            }
        }.getOrThrow()
    }

    /**
     * Retrofit interface that ConfigResultFlow instantiates with the builder configured for the
     * current config.
     */
    interface ReceiptsApi {
        @RequiresScopes(["offline_access"])
        @Headers("X-ActionName: getReceipts")
        @GET("v1/receipt/list")
        suspend fun getReceipts(
            @Query("limit") limit: Int,
            @Query("cursor") cursor: String?
        ): app.result.Result<ReceiptStatements>

        /**
         * Unlike getReceipts, this returns the bare response, so status handling falls to
         * getReceiptDetails.
         */
        @RequiresScopes(["offline_access"])
        @Headers("X-ActionName: getReceipt")
        @GET("v1/receipt/{receiptId}")
        suspend fun getReceipt(
            @Path("receiptId") receiptId: String
        ): Response<ResponseBody>
    }
}
