/*
 * Shows a small home-screen blob with the number of reward coupons and routes taps on it to the
 * transition destination. When the view model becomes active, it collects a coupon stream limited
 * to the list types enabled by the feature provider and sorted by the reversed use-case
 * comparator. Each successful non-empty result replaces the blob, while an empty list or an error
 * clears it. On a success that contains a "weldeTor" campaign coupon, a one-time hint anchored to
 * this blob is also shown, guarded by a stored preference flag.
 */
package home.blobs.bonus

import javax.inject.Inject
import app.result.getOrThrow
import app.campaign.CampaignContent
import app.campaign.CampaignContentMapper
import app.config2.StorePreferences as AppPreferences
import app.coupon.CouponColorIds
import app.coupon.usecase.ObserveCouponsUseCase
import app.coupons2.Coupon
import app.dialogs.HintManager
import app.logging.Logger
import app.model.color.ResourceDimensions
import app.navigation3.PluralIds
import app.navigation3.StringIds
import app.navigation3.ViewIds
import app.navigation4.AppNavigator
import app.navigation4.NavGraphRouter
import app.transition.TransitionSettings
import com.pelnoren.store.home.blobs.BlobType
import com.ixtafen.blobs.Blob
import com.ixtafen.blobs.SystemBlob
import com.ixtafen.blobs.setCircleInnerAnchor as withAnchor
import com.ixtafen.core.features.FeatureProvider
import com.ixtafen.core.resources.ColorResource.ColorResourceFactory.ofColor
import com.ixtafen.core.resources.TextResource.Companion.ofPlurals
import com.ixtafen.core.resources.TextResource.Companion.ofString
import com.ixtafen.core.resources.TextResource.Companion.ofText
import com.ixtafen.core.ui.hintview.Hint
import coupons.enabledListTypes
import core.result.loading.dropLoadingResults
import app.blobs.BlobViewModel
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.onEach

class RewardsBlobViewModel @Inject constructor(
    private val appDirectionsProvider: AppNavigator,
    private val campaignContentParser: CampaignContentMapper,
    private val dimenResources: ResourceDimensions,
    private val featureManager: FeatureProvider,
    private val hintManager: HintManager,
    private val navigator: NavGraphRouter,
    private val observeCouponsUseCase: ObserveCouponsUseCase,
    private val preferences: AppPreferences,
) : BlobViewModel() {

    /**
     * The count fills both the title and the plural subtitle, where it picks the plural form and
     * also serves as the format argument; for example, 3 coupons gives the title "3" and the
     * plural text for 3 formatted with 3.
     */
    private fun createBlob(couponsCount: Int) =
        SystemBlob(
            id = ViewIds.rewardsBlob,
            size = Blob.Size.SMALL,
            type = BlobType.REWARDS,
            priority = 8,
            color = ofColor(CouponColorIds.rewardsBlobColor),
            title = ofText("$couponsCount"),
            subtitle = ofPlurals(PluralIds.coupons, couponsCount, couponsCount),
            analyticsTitle = "pharmacy"
        )

    /**
     * The anchor uses ViewIds.rewardsBlob, the same id createBlob gives the blob, so the hint
     * points at this blob; the hint's action opens the transition destination without transition
     * settings.
     */
    private fun createHint() = Hint.Builder()
        .setTitle(ofString(StringIds.weldeTorHintTitle))
        .setMessage(ofString(StringIds.weldeTorHintMessage))
        .setSingleAction(ofString(StringIds.weldeTorHintAction)) {
            navigator.navigateTo(appDirectionsProvider.openTransitionDestination())
        }
        .withAnchor(ViewIds.rewardsBlob, dimenResources)
        .build()

    /**
     * Loading results are dropped, so the handlers below see only finished successes and failures,
     * and the reversed comparator flips the use case's default order.
     */
    private fun loadRewardCoupons() = observeCouponsUseCase(
        parser = campaignContentParser,
        types = enabledListTypes(featureManager),
        comparator = ObserveCouponsUseCase.sortComparator.reversed()
    )
        .dropLoadingResults()
        .onEach { result ->
            if (result.isSuccess) {
                val coupons = result.getOrThrow()
                // An empty list clears the blob instead of showing a count of 0.
                if (coupons.isNotEmpty()) {
                    setBlob(createBlob(coupons.size))
                    // This runs on every non-empty emission, and the preference and campaign-type
                    // checks in showWeldeTorHintIfNeeded keep the hint from repeating.
                    showWeldeTorHintIfNeeded(coupons)
                } else resetBlobState()
            }
        }
        .onEach { result ->
            val error = result.exceptionOrNull()
            // A failure clears the blob, so a count from an earlier success does not stay on
            // screen.
            if (error != null) {
                Logger.w(error, "Error loading game coupons")
                resetBlobState()
            }
        }
        .disposeOnInactive()

    // Shows the stamp card hint once, when a stamp card coupon is among the loaded coupons.
    private fun showWeldeTorHintIfNeeded(coupons: List<Coupon<CampaignContent>>) {
        if (preferences.isUserAwareOfTelleNia) return
        if (coupons.none { it.campaignType == "weldeTor" }) return
        launchInScope {
            // The flag is set before the wait, so the hint still counts as shown if the coroutine
            // is cancelled during the delay.
            preferences.isUserAwareOfTelleNia = true
            delay(500.milliseconds)
            hintManager.showHint(createHint())
        }
    }

    override fun onBlobTransitionSettings(transitionSettings: TransitionSettings) {
        navigator.navigateTo(appDirectionsProvider.openTransitionDestination(transitionSettings))
    }

    /**
     * Each activation starts a new collection, handed to disposeOnInactive by loadRewardCoupons.
     */
    override fun onActive() {
        super.onActive()
        loadRewardCoupons()
    }
}
