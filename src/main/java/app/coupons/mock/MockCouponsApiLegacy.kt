/*
 * Serves coupons for the V1 interface from the same bundled JSON asset, keeping an in-memory copy
 * that activation changes. fetchCoupons fills the coupon list and limits map on first use. Lookup
 * and activation only search that list, so fetchCoupons must run first or the non-null assertion
 * throws.
 */
package app.coupons.mock

import android.content.Context
import app.ext.readAssetText
import app.result.Result
import coroutines.runInBackground
import coupons.data.CouponModel
import coupons.data.CouponsLimitModel
import coupons.data.CouponsListResponseModel
import kotlinx.datetime.Clock
import kotlinx.serialization.json.Json

class MockCouponsApiLegacy(
    private val context: Context,
    private val json: Json
) : CouponsWebService.CouponsV1Api {
    private val coupons = mutableListOf<CouponModel>()
    private val couponExtras = mutableMapOf<String, CouponsLimitModel>()

    override suspend fun fetchCoupons(): Result<CouponsListResponseModel> = runInBackground {
        loadCoupons().let {
            Result.success(it)
        }
    }

    override suspend fun fetchCouponById(couponId: String): Result<CouponModel> = runInBackground {
        coupons.find { it.couponId == couponId }!!.let {
            Result.success(it)
        }
    }

    override suspend fun activateCoupon(couponId: String): Result<CouponModel> = runInBackground {
        markCouponActivated(couponId).let {
            coupons.find { it.couponId == couponId }!!.let {
                Result.success(it)
            }
        }
    }

    @Synchronized
    private fun loadCoupons(): CouponsListResponseModel {
        // Loads only while the list is empty, so activation times persist across fetches; an asset
        // with no coupons is decoded again each call.
        if (coupons.isEmpty()) {
            json.decodeFromString(
                CouponsListResponseModel.serializer(),
                context.readAssetText("mocking/coupons/coupons.json")
            ).also { response ->
                coupons.addAll(response.coupons)
                // A missing limits map becomes an empty one.
                couponExtras.putAll(response.couponLimits.orEmpty())
            }
        }
        // Hands out copies, so a returned response stays fixed when coupons are later activated.
        return CouponsListResponseModel(coupons.toList(), couponExtras.toMap())
    }

    @Synchronized
    private fun markCouponActivated(couponId: String) {
        // Maps every coupon, swapping the one with a matching id for a copy carrying the current
        // time; with no match the list stays the same and the lookup that follows throws.
        coupons.map { model ->
            if (model.couponId == couponId) {
                model.copy(
                    activationTime = Clock.System.now()
                )
            } else model
        }.also { activated ->
            coupons.clear()
            coupons.addAll(activated)
        }
    }
}
