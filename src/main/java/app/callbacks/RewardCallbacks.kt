/*
 * Games-screen callbacks that schedule the app review on every claim, then either redeem a reward
 * or call the navigator's receiptsNavigator. Redeeming clears the coupon cache and then navigates
 * to the reward directions. The back stack is popped to the gamesRecycler destination, which stays
 * underneath.
 */
package app.callbacks

import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import app.navigation4.AppNavigator
import app.navigation4.NavGraphRouter
import app.navigation5.createRequest
import app.review.AppReviewSource
import com.pelnoren.store.R
import coupon.api.CouponApi
import games.link.GamesScreen
import javax.inject.Inject

internal class RewardCallbacks @Inject constructor(
    private val appDirectionsProvider: AppNavigator,
    private val appReviewManager: AppReviewSource,
    private val couponsRepository: CouponApi,
    private val navigator: NavGraphRouter,
) : GamesScreen {
    override suspend fun claimReward(
        rewardId: String?,
        ticketId: String?,
    ) {
        appReviewManager.scheduleAppReview()
        // Only rewardId picks the branch; a null rewardId goes to receiptsNavigator whatever
        // ticketId holds.
        when {
            rewardId != null -> redeemReward(rewardId)
            else -> navigator.receiptsNavigator()
        }
    }

    private fun redeemReward(rewardId: String) {
        // Cleared before navigating, so the cache is already empty when the reward screen opens.
        couponsRepository.clearCache()
        navigateTo(appDirectionsProvider.rewardDirections(rewardId = rewardId))
    }

    private fun navigateTo(directions: NavDirections) {
        // popUpTo with inclusive false removes every destination above gamesRecycler but keeps
        // gamesRecycler itself, so going back returns there.
        val navOptions =
            NavOptions
                .Builder()
                .setPopUpTo(R.id.gamesRecycler, false)
                .build()

        navigator.navigateTo(
            directions.createRequest(
                options = navOptions,
            ),
        )
    }

    override suspend fun onLoad() {
        navigator.receiptsNavigator()
    }

    // Help is offered only where isAvailable is overridden, which these callbacks do not do: nothing to show.
    override suspend fun onRefresh() = Unit
}
