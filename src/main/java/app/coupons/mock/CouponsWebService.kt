/*
 * Decides which coupons API serves requests and forwards the three coupon calls to it. apiFlow
 * watches the couponsV2 remote config and, for each value, picks one of three things. With mock
 * data on it picks a mock; otherwise it builds a V2 Retrofit service when that config loaded, or
 * falls back through legacy to a V1 service from the coupons config. Errors that the server names
 * come back as CouponsException through the shared service builder.
 */
package app.coupons.mock

import android.content.Context
import app.api.error.NamedApiErrorHandler
import app.auth2.AuthRetrofitClient
import app.auth2.RequiresScopes
import app.network.logging.LoggingInterceptorFactory
import app.result.Result
import app.result.getOrThrow
import app.webservice.ServiceBuilder
import app.webservice.ServiceDebugApi
import app.webservice.WebServiceConfig
import app.webservice.apiCall
import com.ixtafen.core.exception.AppException
import com.ixtafen.core.features.FeatureProvider
import com.ixtafen.core.model.result.ResultException
import com.ixtafen.core.ws.MockDataFeature
import com.ixtafen.core.ws.error.NamedApiError
import coupons.data.CouponModel
import coupons.data.CouponsListResponseModel
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.json.Json
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Coupons web service. The V2 API is used where remote config has "couponsV2"; without it the legacy V1
 * API under "coupons". With mock data on, both are replaced by their mocks.
 */
class CouponsWebService(
    authServiceApiBuilder: AuthRetrofitClient,
    context: Context,
    featureManager: FeatureProvider,
    json: Json,
    logInterceptorBuilder: LoggingInterceptorFactory,
    remoteConfigRepository: ServiceDebugApi,
    lenientDecoding: Boolean = false,
) {

    /** Calls both API versions offer. */
    interface CouponsApi {
        suspend fun fetchCoupons(): Result<CouponsListResponseModel>

        suspend fun fetchCouponById(couponId: String): Result<CouponModel>

        suspend fun activateCoupon(couponId: String): Result<CouponModel>
    }

    /**
     * V1 and V2 differ only in the path prefix. Each call needs the offline_access scope and sends
     * the same X-ActionName header value in both versions.
     */
    interface CouponsV1Api : CouponsApi {
        @RequiresScopes(scopes = ["offline_access"])
        @GET("v1/coupons")
        @Headers("X-ActionName: getCoupons")
        override suspend fun fetchCoupons(): Result<CouponsListResponseModel>

        @RequiresScopes(scopes = ["offline_access"])
        @GET("v1/coupons/{couponId}")
        @Headers("X-ActionName: getCoupon")
        override suspend fun fetchCouponById(@Path("couponId") couponId: String): Result<CouponModel>

        @RequiresScopes(scopes = ["offline_access"])
        @POST("v1/coupons/{couponId}/activate")
        @Headers("X-ActionName: activateCoupon")
        override suspend fun activateCoupon(@Path("couponId") couponId: String): Result<CouponModel>
    }

    interface CouponsV2Api : CouponsApi {
        @RequiresScopes(scopes = ["offline_access"])
        @GET("v2/coupons")
        @Headers("X-ActionName: getCoupons")
        override suspend fun fetchCoupons(): Result<CouponsListResponseModel>

        @RequiresScopes(scopes = ["offline_access"])
        @GET("v2/coupons/{couponId}")
        @Headers("X-ActionName: getCoupon")
        override suspend fun fetchCouponById(@Path("couponId") couponId: String): Result<CouponModel>

        @RequiresScopes(scopes = ["offline_access"])
        @POST("v2/coupons/{couponId}/activate")
        @Headers("X-ActionName: activateCoupon")
        override suspend fun activateCoupon(@Path("couponId") couponId: String): Result<CouponModel>
    }

    /**
     * With lenientDecoding set, a copy of the injected Json also accepts lenient syntax and
     * ignores unknown keys. Only the mock APIs are given this instance.
     */
    private val decodingJson: Json = if (lenientDecoding) Json(json) { isLenient = true; ignoreUnknownKeys = true } else json

    /**
     * Every service built from this builder turns a named API error into a CouponsException with
     * that name, and logs under the coupons tag.
     */
    private val builder: ServiceBuilder = authServiceApiBuilder
        .errorDetector(NamedApiErrorHandler { error: NamedApiError -> CouponsException(error.name) })
        .interceptor(logInterceptorBuilder.createInterceptor("coupons"))

    /**
     * flow {} is cold, so each collection reads the mock flag and subscribes to couponsV2 again.
     * The mock flag stays fixed for that collection, while each new couponsV2 value emits a newly
     * chosen API.
     */
    private val apiFlow: Flow<Result<CouponsApi>> = flow {
        val v2 = remoteConfigRepository.observeConfig("couponsV2")
        val mock = featureManager.isEnabled(MockDataFeature)
        v2.collect { v2Config ->
            val api: Result<CouponsApi> = try {
                // Example: with mock off and a failed couponsV2 config, the V1 service is built
                // from the coupons config. With mock on and a failed couponsV2 config,
                // MockCouponsApiLegacy is used.
                when {
                    mock && v2Config.isSuccess -> Result.success(MockCouponsApi(context, decodingJson))
                    mock -> Result.success(MockCouponsApiLegacy(context, decodingJson))
                    v2Config.isSuccess -> Result.success(build(v2Config.getOrThrow(), CouponsV2Api::class.java))
                    else -> legacy(remoteConfigRepository)
                }
            } catch (e: CancellationException) {
                // Cancellation is rethrown so that a cancelled caller stops instead of receiving a
                // failure result.
                throw e
            } catch (e: AppException) {
                Result.failure(e)
            } catch (e: Throwable) {
                // An AppException is passed on as it is, and any other error is wrapped in
                // ResultException. In both cases a failure is emitted rather than ending the flow
                // with an exception.
                Result.failure(ResultException(e))
            }
            emit(api)
        }
    }

    /**
     * Only the first coupons config value is used. A failed value becomes the failure result, and
     * a flow that ends with no value gives an IllegalStateException wrapped in ResultException.
     */
    private suspend fun legacy(remoteConfigRepository: ServiceDebugApi): Result<CouponsApi> {
        var api: Result<CouponsApi>? = null
        remoteConfigRepository.observeConfig("coupons").collect { config ->
            if (api == null) {
                api = if (config.isSuccess) Result.success(build(config.getOrThrow(), CouponsV1Api::class.java))
                else Result.failure(config.exceptionOrNull()!!)
            }
            return@collect
        }
        return api ?: Result.failure(ResultException(IllegalStateException("No coupons config")))
    }

    /**
     * Applies the chosen config to the shared builder and creates the Retrofit service for V1 or
     * V2.
     */
    private fun <T : CouponsApi> build(config: WebServiceConfig, api: Class<T>): CouponsApi =
        builder.config(config).create(api)

    /**
     * All three public calls go through apiCall on apiFlow, so changing the couponsV2 or mock
     * setting changes which API answers them.
     */
    suspend fun fetchCoupons(): Result<CouponsListResponseModel> =
        apiFlow.apiCall { fetchCoupons() }

    suspend fun fetchCouponById(couponId: String): Result<CouponModel> =
        apiFlow.apiCall { fetchCouponById(couponId) }

    suspend fun activateCoupon(couponId: String): Result<CouponModel> =
        apiFlow.apiCall { activateCoupon(couponId) }
}

/** An error the coupons API named. */
class CouponsException(val name: String) : AppException(name)
