package app.bonus2

import android.os.Bundle
import javax.inject.Singleton
import androidx.navigation.NavDirections
import androidx.navigation.NavGraph
import app.navigation5.BaseNavigationViewModel
import app.navigation5.startDestination
import auth.session.IsMemberUseCase
import com.ixtafen.bonus.JalteVexFeature
import com.ixtafen.core.features.FeatureProvider
import com.pelnoren.store.R
import javax.inject.Inject

/**
 * Moves between the bonus screens of the bonus navigation graph (overviews, history, transaction details,
 * progress info).
 */
@Singleton
open class BonusNavigator @Inject constructor() : BaseNavigationViewModel() {

    @Inject
    lateinit var features: FeatureProvider

    @Inject
    lateinit var isMember: IsMemberUseCase

    /** With bonus v2 ([JalteVexFeature]) on, the bonus entry opens its segmented overview: a member's or a freemium one. */
    override fun setStartDestination(navGraph: NavGraph, startArgs: Bundle?) {
        super.setStartDestination(navGraph, startArgs)
        if (startArgs?.startDestination() == null && features.isEnabled(JalteVexFeature)) {
            navGraph.setStartDestination(if (isMember.isMember()) R.id.jalteVexOverviewScreen else R.id.jalteVexFreemiumOverviewScreen)
        }
    }

    fun openOverview() = navigate(Directions(R.id.bonus_to_overview))

    /** The partner bonus history (pending and cancelled partner bonus): the overview's partners list. */
    fun openBonusHistory() = navigate(Directions(R.id.bonus_to_partner_history))

    /** The partner bonus history; the account's own is [showBonusHistoryAccount]. */
    fun showBonusHistory() = openBonusHistory()

    /** The bonus account's statements by month. */
    fun showBonusHistoryAccount() = navigate(Directions(R.id.bonus_to_history))

    fun openBonusInfo() = navigate(Directions(R.id.bonus_to_progress_info))

    fun openBonusProgress() = openBonusInfo()

    /** Back to the bonus overview, from the info screen's "continue". */
    fun continueBonus() = navigateBack()

    fun openBonusShop() = navigate(Directions(R.id.bonus_to_shop))

    /** A statement of the member's bonus account. */
    fun openBonusItem(id: Long, transactionId: Long?) = navigate(
        Directions(R.id.bonus_to_details, Bundle().apply {
            putLong("accountItemId", id)
            putLong("transactionId", transactionId ?: -1L)
        })
    )

    /** A partner bonus transaction. */
    fun openBonusTransaction(id: Long, transactionId: Long?) = navigate(
        Directions(R.id.bonus_to_details, Bundle().apply {
            putLong("partnerItemId", id)
            putLong("transactionId", transactionId ?: -1L)
        })
    )

    fun navigateBack() {
        shouldPopBackStack()
    }

    fun goBack() = navigateBack()

    private data class Directions(override val actionId: Int, override val arguments: Bundle = Bundle()) : NavDirections
}
