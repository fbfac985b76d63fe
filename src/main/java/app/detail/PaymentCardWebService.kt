/*
 * Exposes payment card operations as suspend calls that return Result values, backed by an API
 * built from remote config. The constructor sets up the injected auth client with a named error
 * handler for PaymentCardError and a logging interceptor tagged "paymentCard". It then wraps that
 * client in ApiResultFlow, which observes the "cardPayment" config. Each config emission is turned
 * by ApiResultCollector into a newly created PaymentCardApi or a failed Result. The public suspend
 * methods run their endpoint through apiCall on that flow.
 */
package app.detail

import api.error.NamedErrorHandler
import javax.inject.Inject
import app.auth2.AuthRetrofitClient
import app.auth2.RequiresScopes
import app.network.logging.LoggingInterceptorFactory
import app.result.Result
import app.webservice.ServiceBuilder
import app.webservice.ServiceDebugApi
import app.webservice.WebServiceConfig
import app.webservice.apiCall
import com.ixtafen.core.exception.AppException
import com.ixtafen.core.model.result.ResultException
import com.ixtafen.payment.data.card.CreditCard
import com.ixtafen.payment.data.card.web.PaymentCardError
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import payment.card.RedirectUrl
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import java.util.concurrent.CancellationException

class PaymentCardWebService @Inject internal constructor(
    authServiceApiBuilder: AuthRetrofitClient,
    logInterceptorBuilder: LoggingInterceptorFactory,
    remoteConfigRepository: ServiceDebugApi,
) {

    /**
     * Used only by buildCardRequestConfig, so redirect parsing does not go through the config flow
     * or the API.
     */
    private val requestConfigs = LoggingRedirectParser()

    private val apiResults = authServiceApiBuilder
        .errorDetector(NamedErrorHandler(PaymentCardError.FACTORY))
        .interceptor(logInterceptorBuilder.createInterceptor(tagName = "paymentCard"))
        .let {
            ApiResultFlow(
                serviceBuilder = it,
                source = remoteConfigRepository.observeConfig(key = "cardPayment")
            )
        }

    suspend fun deleteCard(): Result<Unit> = apiResults.apiCall { it.deleteCreditCard() }

    suspend fun fetchCards(): Result<List<CreditCard>> = apiResults.apiCall { it.fetchCreditCards() }

    suspend fun getAddCardRequestConfig(): Result<RedirectUrl> = apiResults.apiCall { it.addCreditCard() }

    /**
     * Unlike the other public methods this is not suspending; it returns whatever the parser
     * derives from the redirect url and the expected callback url.
     */
    fun buildCardRequestConfig(url: String, callbackUrl: String): RedirectResult {
        return requestConfigs.parseResult(url = url, callbackUrl = callbackUrl)
    }

    suspend fun getChangeCardRequestConfig(): Result<RedirectUrl> =
        apiResults.apiCall { it.changeCreditCard() }

    /**
     * Each collection subscribes again to the config source and maps every emitted config to an
     * API result, so nothing is cached between collections.
     */
    private class ApiResultFlow(
        private val serviceBuilder: ServiceBuilder,
        private val source: Flow<Result<WebServiceConfig>>
    ) : Flow<Result<PaymentCardApi>> {
        override suspend fun collect(collector: FlowCollector<Result<PaymentCardApi>>) {
            source.collect(ApiResultCollector(downstream = collector, serviceBuilder = serviceBuilder))
        }
    }

    private class ApiResultCollector(
        private val downstream: FlowCollector<Result<PaymentCardApi>>,
        private val serviceBuilder: ServiceBuilder
    ) : FlowCollector<Result<WebServiceConfig>> {
        override suspend fun emit(value: Result<WebServiceConfig>) {
            // Builds the API for each received config; failures other than cancellation become failed results
            val api: Result<PaymentCardApi> = if (value.isSuccess) {
                try {
                    Result.success(
                        serviceBuilder
                            .config(value.getOrNull() as WebServiceConfig)
                            .create(PaymentCardApi::class.java)
                    )
                } catch (e: CancellationException) {
                    // Rethrown so coroutine cancellation propagates instead of being turned into a
                    // failed Result.
                    throw e
                } catch (e: AppException) {
                    // An AppException is passed on unchanged so its type survives, while any other
                    // throwable is wrapped in ResultException.
                    Result.failure(e)
                } catch (e: Throwable) {
                    Result.failure(ResultException(e))
                }
            } else {
                // A failed config is forwarded with its original exception, and the non-null
                // assertion relies on a failed Result carrying one.
                Result.failure(value.exceptionOrNull()!!)
            }
            downstream.emit(api)
        }
    }

    /**
     * Every endpoint requires the payment and offline_access scopes and names its action in an
     * X-ActionName header, and the delete and change calls use the singular "v1/card" path.
     */
    interface PaymentCardApi {

        @DELETE("v1/card")
        @RequiresScopes(scopes = ["payment", "offline_access"])
        @Headers("X-ActionName: deleteCreditCard")
        suspend fun deleteCreditCard(): Result<Unit>

        @RequiresScopes(scopes = ["payment", "offline_access"])
        @GET("v1/cards")
        @Headers("X-ActionName: fetchCreditCards")
        suspend fun fetchCreditCards(): Result<List<CreditCard>>

        @RequiresScopes(scopes = ["payment", "offline_access"])
        @POST("v1/cards")
        @Headers("X-ActionName: addCreditCard")
        suspend fun addCreditCard(): Result<RedirectUrl>

        @RequiresScopes(scopes = ["payment", "offline_access"])
        @PUT("v1/card")
        @Headers("X-ActionName: changeCreditCard")
        suspend fun changeCreditCard(): Result<RedirectUrl>
    }
}
