/*
 * Wraps the payment REST endpoints behind suspend methods that return Result values. A flow is
 * built from the remote "payment" config, and each emission becomes either a failed Result or a
 * usable PaymentApi. That API is built with Retrofit from the config, or is a MockPaymentApi when
 * MockDataFeature is enabled. Each public method passes one PaymentApi call to apiCall together
 * with that flow. confirmPayment is the only call that works out its scopes at runtime, from the
 * chosen options plus the key for that payment.
 */
package payment.core

import android.content.Context
import javax.inject.Inject
import api.error.NamedErrorHandler
import app.auth2.AuthRetrofitClient
import app.auth2.RequiresScopes
import app.di3.ConfirmPaymentRequestModel
import app.di3.ConfirmedPaymentOptions
import app.di3.toConfirmedPaymentOptions
import app.network.logging.LoggingInterceptorFactory
import app.result.Result
import app.result.getOrThrow
import app.webservice.ServiceDebugApi
import app.webservice.apiCall
import com.ixtafen.core.exception.AppException
import com.ixtafen.core.features.FeatureProvider
import com.ixtafen.core.model.result.ResultException
import com.ixtafen.core.ws.MockDataFeature
import com.ixtafen.payment.data.ConfirmPaymentResponseModel
import com.ixtafen.payment.data.PaymentInfo
import com.ixtafen.payment.data.PaymentMethod
import com.ixtafen.payment.data.PaymentStatus
import com.ixtafen.payment.data.core.PaymentError
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.map
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Tag
import kotlinx.serialization.json.Json as b_2

class PaymentWebService @Inject constructor(
  authServiceApiBuilder: AuthRetrofitClient,
  context: Context,
  featureManager: FeatureProvider,
  json: b_2,
  logInterceptorBuilder: LoggingInterceptorFactory,
  remoteConfigRepository: ServiceDebugApi,
) {
  private val apiFlow = run {
    // Built once and reused for every config emission; server errors are read through
    // PaymentError.FACTORY, and requests are logged under the "pos-payment" tag.
    val serviceBuilder = authServiceApiBuilder
      .errorDetector(NamedErrorHandler(PaymentError.FACTORY))
      .interceptor(logInterceptorBuilder.createInterceptor("pos-payment"))
    remoteConfigRepository
      .observeConfig("payment")
      .map {
        // Builds the API for each config; failures are kept as failed results
        if (it.isSuccess) {
          // CancellationException is rethrown so that coroutine cancellation stops the flow
          // instead of becoming a failed Result; AppException is kept as it is, and any other
          // throwable is wrapped in ResultException.
          try {
            Result.success<PaymentApi>(
              serviceBuilder
                .config(it.getOrThrow())
                .create(PaymentApi::class.java)
            )
          } catch (e: CancellationException) {
            throw e
          } catch (e: AppException) {
            Result.failure(e)
          } catch (e: Throwable) {
            Result.failure(ResultException(e))
          }
        } else {
          // A failed config load passes on its own exception, so callers see why there is no API.
          Result.failure(it.exceptionOrNull()!!)
        }
      }.map { data ->
        if (data.isSuccess) {
          try {
            val api = data.getOrThrow()
            Result.success(
              if (featureManager.isEnabled(MockDataFeature)) {
                MockPaymentApi(context, json)
              } else {
                api
              }
            )
          } catch (e: CancellationException) {
            throw e
          } catch (e: AppException) {
            Result.failure(e)
          } catch (e: Throwable) {
            Result.failure(ResultException(e))
          }
        } else {
          Result.failure(data.exceptionOrNull()!!)
        }
      }
  }

  suspend fun paymentInfo(paymentId: String): Result<PaymentInfo> =
    apiFlow.apiCall { fetchPaymentInfo(paymentId) }

  suspend fun paymentStatus(paymentId: String): Result<PaymentStatus> =
    apiFlow.apiCall { fetchPaymentStatus(paymentId) }

  suspend fun paymentMethods(paymentId: String): Result<List<PaymentMethod>> =
    apiFlow.apiCall { fetchPaymentMethods(paymentId) }

  suspend fun confirmPayment(
    paymentId: String,
    paymentOptions: ConfirmedPaymentOptions
  ): Result<ConfirmPaymentResponseModel> =
    apiFlow.apiCall {
      confirmPaymentMethod(
        paymentId = paymentId,
        scopes = paymentOptions.options.flatMap { it.scopes } + paymentKey(paymentId),
        confirmPaymentRequest = ConfirmPaymentRequestModel(paymentOptions.options.toConfirmedPaymentOptions()),
      )
    }

  suspend fun cancelPayment(paymentId: String): Result<Unit> =
    apiFlow.apiCall { cancelPaymentRequest(paymentId) }

  /**
   * Retrofit interface with paths relative to the configured base URL; each call names itself in
   * an X-ActionName header.
   */
  interface PaymentApi {

    /**
     * Status, methods, cancel and info all require the fixed scopes "payment" and
     * "offline_access".
     */
    @GET("v1/payments/{paymentId}/state")
    @Headers("X-ActionName: getPaymentState")
    @RequiresScopes(["payment", "offline_access"])
    suspend fun fetchPaymentStatus(
      @Path("paymentId") paymentId: String
    ): Result<PaymentStatus>

    @GET("v1/payments/{paymentId}/methods")
    @Headers("X-ActionName: getPaymentMethods")
    @RequiresScopes(["payment", "offline_access"])
    suspend fun fetchPaymentMethods(
      @Path("paymentId") paymentId: String
    ): Result<List<PaymentMethod>>

    @POST("v1/payments/{paymentId}/cancel")
    @Headers("X-ActionName: cancelPayment")
    @RequiresScopes(["payment", "offline_access"])
    suspend fun cancelPaymentRequest(
      @Path("paymentId") paymentId: String
    ): Result<Unit>

    @GET("v1/payments/{paymentId}")
    @Headers("X-ActionName: getPaymentInfo")
    @RequiresScopes(["payment", "offline_access"])
    suspend fun fetchPaymentInfo(
      @Path("paymentId") paymentId: String,
    ): Result<PaymentInfo>

    // Scopes travel as a request tag rather than in the URL
    @POST("v3/payments/{paymentId}/confirm")
    @Headers("X-ActionName: confirmPaymentMethod")
    suspend fun confirmPaymentMethod(
      @Path("paymentId") paymentId: String,
      @Tag scopes: Iterable<String>,
      @Body confirmPaymentRequest: ConfirmPaymentRequestModel,
    ): Result<ConfirmPaymentResponseModel>

  }

  companion object {
    /**
     * Builds the per-payment scope that confirmPayment adds, for example "payment.abc" for id
     * "abc".
     */
    fun paymentKey(
      paymentId: String
    ): String = "payment.$paymentId"
  }
}
