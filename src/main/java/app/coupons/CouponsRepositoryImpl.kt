/*
 * Serves coupon data as flows built from a shared cached coupon list, and activates single coupons
 * through the web service. Each getter observes the cache holder and maps every emission through
 * private Flow extensions that turn loading, value and error states into the caller's result
 * shape. `flowOn` runs the observing and mapping on the IO dispatcher. Coupons that are activated
 * or fetched one at a time are written back into the cache with `updateCoupon`.
 */
package app.coupons

import javax.inject.Inject
import app.coupons.mock.CouponsWebService
import app.coupons2.CampaignContentMapper
import app.coupons2.Coupon
import app.coupons2.DiscountMapper
import app.dataholder.DataHolder
import app.di.logCouponError
import app.result.Result
import app.result.getOrThrow
import com.ixtafen.core.exception.AppException
import com.ixtafen.core.exception.DataNotFoundException
import com.ixtafen.core.logging.Logger
import com.ixtafen.core.model.result.ResultException
import com.ixtafen.core.model.result.status.StatusResult
import coupon.api.CouponApi
import coupons.data.CouponModel
import coupons.data.CouponsListResponseModel
import coupons.data.toCoupon
import coupons.data.toCoupons
import core.result.loading.emptyResult
import core.result.loading.requireValue
import core.result.loading.successResult
import core.result.loading.toErrorResult
import coroutines.DispatcherProvider
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

/**
 * `cache` supplies the shared list holder and also receives per-coupon updates, so both reading
 * and writing go through it.
 */
class CouponsRepositoryImpl @Inject constructor(
    private val appDispatchers: DispatcherProvider,
    private val cache: CouponsRepository,
    private val discountRuleParser: DiscountMapper,
    private val webService: CouponsWebService,
) : CouponApi {

    /**
     * Taken from `cache` once at construction; every getter and `clearCache` act on this same
     * holder.
     */
    private val couponsFlow: DataHolder<CouponsListResponseModel> = cache.couponsCache
    /**
     * A shared flow with no replay drops an emission if nothing is collecting at that moment.
     */
    private val refreshChannel: MutableSharedFlow<Unit> = MutableSharedFlow()

    /**
     * Looks the coupon up in the cached list and fetches it from the network only when the list
     * lacks it.
     */
    override fun <T> getCoupon(couponId: String, parser: CampaignContentMapper<T>): Flow<Result<StatusResult<Coupon<T>>>> {
        return couponsFlow
            .observe()
            .couponFlow(couponId, parser)
            .flowOn(appDispatchers.io)
    }

    /**
     * Resolves a campaign to a single coupon from the cached list, with no network fallback.
     */
    override fun <T> getCampaign(campaignId: String, parser: CampaignContentMapper<T>): Flow<Result<StatusResult<Coupon<T>>>> {
        return couponsFlow
            .observe()
            .campaignFlow(campaignId, parser)
            .flowOn(appDispatchers.io)
    }

    /**
     * `isForced` is passed on as `shouldRefresh`. Only coupons whose `campaignType` is in `types`
     * are kept, so an empty `types` always gives an empty list.
     */
    override fun <T> listByTypes(types: List<String>, parser: CampaignContentMapper<T>, isForced: Boolean): Flow<Result<StatusResult<List<Coupon<T>>>>> {
        return couponsFlow
            .observe(shouldRefresh = isForced)
            .couponsFlow()
            .filteredCouponsFlow(types, parser)
            .flowOn(appDispatchers.io)
    }

    override fun clearCache() = couponsFlow.invalidate()

    /**
     * Activates the coupon and caches the returned model on success. A failure passes its original
     * exception back unchanged.
     */
    override suspend fun <T> loadCoupon(couponId: String, parser: CampaignContentMapper<T>): Result<Coupon<T>> {
        return withContext(appDispatchers.io) {
            val activationResult: Result<CouponModel> = webService.activateCoupon(
                couponId = couponId,
            )

            if (activationResult.isSuccess) cache.updateCoupon(activationResult.getOrThrow())

            val result = if (activationResult.isSuccess) Result.success<Coupon<T>>(
                activationResult.getOrThrow().toCoupon(parser, discountRuleParser)
            ) else Result.failure(activationResult.exceptionOrNull()!!)

            // Signals a refresh only after a successful activation, once the cache has already
            // been updated.
            if (result.isSuccess) refreshChannel.emit(Unit)
            result
        }
    }

    /**
     * Loading emissions become `emptyResult`. Emissions that are neither a value nor loading have
     * their exception converted with `toErrorResult`.
     */
    private fun <T> Flow<Result<StatusResult<CouponsListResponseModel>>>.couponFlow(
        couponId: String,
        parser: CampaignContentMapper<T>,
    ): Flow<Result<StatusResult<Coupon<T>>>> = map { result ->
        if (result.getOrNull()?.isValue == true) {
            try {
                val response = result.requireValue()
                // Any failure while resolving the coupon is logged and reported as not found
                val coupon = try {
                    (response.coupons.find { it.couponId == couponId }
                        ?: webService.fetchCouponById(
                            couponId = couponId,
                        ).also { couponResult: Result<CouponModel> ->
                            if (couponResult.isSuccess) cache.updateCoupon(couponResult.getOrThrow())
                        }.getOrThrow())
                        .toCoupon(parser, discountRuleParser)
                } catch (e: CancellationException) {
                    // Cancellation is rethrown so a cancelled collector is not reported as a
                    // missing coupon.
                    throw e
                } catch (e: Throwable) {
                    Logger.logCouponError(couponId, DataNotFoundException(couponId))
                    throw DataNotFoundException(couponId)
                }
                Result.success(StatusResult.success(coupon))
            } catch (e: CancellationException) {
                throw e
            } catch (e: AppException) {
                Result.failure(e)
            } catch (e: Throwable) {
                Result.failure(ResultException(e))
            }
        } else if (result.getOrNull()?.isLoading == true) emptyResult()
        else result.exceptionOrNull()!!.toErrorResult()
    }

    private fun <T> Flow<Result<StatusResult<CouponsListResponseModel>>>.campaignFlow(
        campaignId: String,
        parser: CampaignContentMapper<T>,
    ): Flow<Result<StatusResult<Coupon<T>>>> = map { result ->
        if (result.getOrNull()?.isValue == true) {
            try {
                // Among coupons of the campaign, the largest key wins, where the key is the first
                // non-null of `activationTime`, `dateToPickUp` and `validTo`. For example, an
                // activated coupon's activation time is compared against another coupon's
                // `validTo`. No match throws `DataNotFoundException` with the campaign id.
                val coupon = result
                    .requireValue()
                    .coupons
                    .filter { it.campaignId == campaignId }
                    .maxByOrNull { it.activationTime ?: it.dateToPickUp ?: it.validTo }
                    ?.toCoupon(parser, discountRuleParser)
                    ?: throw DataNotFoundException(campaignId)
                Result.success(StatusResult.success(coupon))
            } catch (e: CancellationException) {
                throw e
            } catch (e: AppException) {
                Result.failure(e)
            } catch (e: Throwable) {
                Result.failure(ResultException(e))
            }
        } else if (result.getOrNull()?.isLoading == true) emptyResult()
        else result.exceptionOrNull()!!.toErrorResult()
    }

    /**
     * Unwraps the response into its raw coupon list, keeping the loading and error states.
     */
    private fun Flow<Result<StatusResult<CouponsListResponseModel>>>.couponsFlow(): Flow<Result<StatusResult<List<CouponModel>>>> = map { result ->
        if (result.getOrNull()?.isValue == true) successResult(result.requireValue().coupons)
        else if (result.getOrNull()?.isLoading == true) emptyResult()
        else result.exceptionOrNull()!!.toErrorResult()
    }

    private fun <T> Flow<Result<StatusResult<List<CouponModel>>>>.filteredCouponsFlow(
        types: List<String>,
        parser: CampaignContentMapper<T>,
    ): Flow<Result<StatusResult<List<Coupon<T>>>>> = map { result ->
        if (result.getOrNull()?.isValue == true)
            // Filters the list before `toCoupons`, so models of other types are never mapped.
            successResult(
                result.requireValue()
                    .filter { it.campaignType in types }
                    .toCoupons(parser, discountRuleParser)
            )
        else if (result.getOrNull()?.isLoading == true) emptyResult()
        else result.exceptionOrNull()!!.toErrorResult()
    }
}
