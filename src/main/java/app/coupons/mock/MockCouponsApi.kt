/*
 * Serves coupons for the V2 interface from a bundled JSON asset, keeping an in-memory copy that
 * activation changes. fetchCoupons fills the coupon list and limits map on first use. Lookup and
 * activation only search that list, so fetchCoupons must run first or the non-null assertion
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

class MockCouponsApi(
    private val context: Context,
    private val json: Json
) : CouponsWebService.CouponsV2Api {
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
        // Decodes the asset only while the list is empty, so activation times survive later
        // fetches; an asset with zero coupons is re-read on every call.
        if (coupons.isEmpty()) {
            json.decodeFromString(
                CouponsListResponseModel.serializer(),
                context.readAssetText("mocking/coupons/coupons.json")
            ).also { response ->
                coupons.addAll(response.coupons)
                // A null limits map is stored as empty.
                couponExtras.putAll(response.couponLimits.orEmpty())
            }
        }
        // Returns copies, so later activations don't alter a response already handed out.
        return CouponsListResponseModel(coupons.toList(), couponExtras.toMap())
    }

    @Synchronized
    private fun markCouponActivated(couponId: String) {
        // Rebuilds the list, replacing the matching coupon with a copy stamped with the current
        // time; an unknown id leaves every entry unchanged and the later lookup throws.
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
