/*
 * Maps deep-link URIs under the coupons path to typed routes and back. parse picks a details or an
 * overview route from the path and query. Each route's toUri rebuilds a URI through
 * UriBuilderHelper using the same path and query keys.
 */
package app.deeplink

import android.net.Uri
import app.core.UriBuilderHelper
import app.core.containsNonLastSegment
import app.core.hasPathSegments
import app.core.lastSegmentOrEmpty

sealed interface DeepLinkRoute {
    data class DetailsRoute(
        val campaignId: String,
        val couponId: String? = null,
    ) : DeepLinkRoute {
        fun toUri(): Uri = UriBuilderHelper.buildUri(
            paths = arrayOf(
                PATH_COUPONS,
                campaignId
            ),
            params = buildMap {
                // The coupon id query parameter is added only when it is present, so a route
                // without a coupon passes an empty params map.
                if (couponId != null) {
                    put(QUERY_PARAM_COUPON_ID, couponId)
                }
            },
        )
    }

    data class OverviewRoute(
        val campaignType: String?,
        val chainId: String? = null,
    ) : DeepLinkRoute {
        fun toUri(): Uri {
            return UriBuilderHelper.buildUri(
                paths = arrayOf(PATH_COUPONS),
                params = mapOf(
                    QUERY_PARAM_CAMPAIGN_TYPE to campaignType,
                    QUERY_PARAM_CHAIN_ID to chainId
                ),
            )
        }
    }

    companion object {
        fun parse(uri: Uri): DeepLinkRoute? {
            return when {
                // Branch order matters here: the overview branch checks only hasPathSegments, so
                // this details check must run first. Otherwise every URI that passes
                // hasPathSegments would become an overview route. The campaign id comes from the
                // last path segment.
                uri.hasPathSegments(PATH_COUPONS) && uri.containsNonLastSegment(PATH_COUPONS) -> DetailsRoute(
                    campaignId = uri.lastSegmentOrEmpty(),
                    couponId = uri.getQueryParameter(QUERY_PARAM_COUPON_ID)
                )

                uri.hasPathSegments(PATH_COUPONS) ->
                    OverviewRoute(
                        campaignType = uri.getQueryParameter(QUERY_PARAM_CAMPAIGN_TYPE),
                        chainId = uri.getQueryParameter(QUERY_PARAM_CHAIN_ID)
                    )

                else -> null
            }
        }

        /**
         * These constants are shared by parse and both toUri methods, so parsed and built URIs use
         * the same path and query keys.
         */
        private const val PATH_COUPONS = "coupons"
        private const val QUERY_PARAM_COUPON_ID = "couponId"
        private const val QUERY_PARAM_CAMPAIGN_TYPE = "type"
        private const val QUERY_PARAM_CHAIN_ID = "chainId"
    }
}
