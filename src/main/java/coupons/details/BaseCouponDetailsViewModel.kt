/*
 * Abstract view model for coupon detail screens, typed by campaign content. When active, it
 * observes a coupon by couponId, or by campaignId if no couponId is set. Each result of that
 * stream toggles isInProgress, and successes store the coupon id and go to showCoupon. Load
 * failures log, show an error dialog and pop the screen. onActivateClick needs a coupon id; it
 * runs the activation use case, then tracks and notifies subclasses on success or shows a dialog
 * on failure, and it clears progress when its coroutine completes.
 */
package coupons.details

import app.campaign.toChainFromItem
import app.coupon.BindingVariables
import app.coupon.CouponScreens
import app.coupon.trackCouponEvent
import app.coupon.usecase.ActivateCouponUseCase
import app.coupon.usecase.ObserveCouponByCampaignIdUseCase
import app.coupon.usecase.ObserveCouponByIdUseCase
import app.coupons2.CampaignContentMapper
import app.coupons2.Coupon
import app.dialogs.DialogManager
import app.dialogs.createAlertDialogContentBuilder
import app.error.applyErrorContent
import app.logging.Logger
import app.navigation5.BaseNavigationViewModel
import app.observable.resettingBindable
import app.result.Result
import app.tracking.Tracker
import app.ui.ColorRes
import com.ixtafen.core.arch.mvvm.BaseViewModel
import com.ixtafen.core.model.result.status.StatusResult
import com.ixtafen.core.resources.ColorResource
import com.ixtafen.core.resources.TextResource
import core.result.loading.dropLoadingResults
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.job

abstract class BaseCouponDetailsViewModel<CampaignType : Any>(
    protected val activateCoupon: ActivateCouponUseCase,
    protected val campaignContentParser: CampaignContentMapper<CampaignType>,
    protected val dialogManager: DialogManager,
    protected open val navigator: BaseNavigationViewModel,
    protected val observeCouponById: ObserveCouponByIdUseCase,
    protected val observeCouponByCampaignId: ObserveCouponByCampaignIdUseCase,
    private val tracker: Tracker
) : BaseViewModel<Any>() {

    public open val statusText: TextResource? = null

    public open val accentColor: ColorResource = ColorResource.ofAttr(ColorRes.accentColor)

    public open val enabled: Boolean = true

    /**
     * The protected setter limits progress changes to this class and its subclasses.
     */
    public var isInProgress: Boolean by resettingBindable(false, BindingVariables.isInProgress)
        protected set

    abstract val description: TextResource

    abstract val title: TextResource

    public open val primaryText: TextResource = TextResource.empty
    public open val secondaryText: TextResource = TextResource.empty

    open val backgroundColor: ColorResource = ColorResource.ofAttr(ColorRes.backgroundColor)

    /**
     * Both ids are read in onActive; couponId is also overwritten with the id of each loaded
     * coupon.
     */
    public var campaignId: String? = null

    public var couponId: String? = null

    abstract val termsText: TextResource

    public open val couponCode: String? = null

    public open val isExpired: Boolean = false

    abstract val isActivated: Boolean

    abstract val isActivatable: Boolean

    /** What the details screen's binding reads: activated, enabled. */
    val isActivatedState: Boolean get() = isActivated
    val isEnabled: Boolean get() = enabled

    private fun handleCouponResult(statusFlow: Flow<Result<StatusResult<Coupon<CampaignType>>>>) {
        // onStart sets progress before collection begins, and every non-loading emission clears
        // it. For each emission, the success branch runs before the failure branch.
        statusFlow
            .dropLoadingResults()
            .onStart { isInProgress = true }
            .onEach { isInProgress = false }
            .onEach { result ->
                result.onSuccess { coupon: Coupon<CampaignType> ->
                    this.couponId = coupon.couponId
                    // couponId is stored first, so a coupon loaded by campaignId can later be
                    // activated and its id shows up in error logs.
                    this.showCoupon(coupon)
                }
            }
            .onEach { result ->
                result.onFailure { failure ->
                    handleCouponLoadingError(failure)
                }
            }
            .disposeOnInactive()
    }

    /**
     * The default logs the error, shows the dialog and then pops the back stack, so a load error
     * or a missing id closes the details screen.
     */
    protected open fun handleCouponLoadingError(t: Throwable) {
        Logger.error(t, "Error while loading coupon $couponId")

        launchOnInactive {
            dialogManager.showSimpleDialog(
                createAlertDialogContentBuilder {
                    applyErrorContent(t)
                }
            )
            dismiss()
        }
    }

    abstract fun showCoupon(coupon: Coupon<CampaignType>)

    public open fun onActivateClick() {
        // If no id is known yet, for example while loading by campaignId, the click does nothing
        // and progress stays unchanged.
        val thisCouponId = couponId ?: return

        isInProgress = true

        launchOnDestroy {
            val statusResult = activateCoupon(thisCouponId, campaignContentParser)

            statusResult.onSuccess { coupon ->
                onCouponActivated()

                // A coupon without a chain name is tracked with an empty name.
                val couponName = coupon.toChainFromItem()?.name

                tracker.trackCouponEvent(
                    coupon.campaignType,
                    couponName ?: "",
                    CouponScreens.couponDetailsScreen.id,
                    couponCode
                )
            }
            // An activation failure only shows a dialog; unlike a load error, the screen stays
            // open.
            statusResult.onFailure { failure ->
                Logger.error(failure, "Error while activating coupon `$thisCouponId`")

                launchOnInactive {
                    dialogManager.showSimpleDialog(
                        createAlertDialogContentBuilder {
                            applyErrorContent(failure)
                        }
                    )
                }
            }
            // Progress is reset once the launching coroutine completes.
            currentCoroutineContext().job.invokeOnCompletion {
                statusResult.exceptionOrNull()
                isInProgress = false
            }
        }
    }

    protected open fun onCouponActivated() {}

    fun dismiss() {
        navigator.shouldPopBackStack()
    }

    override fun onActive() {
        super.onActive()

        launchOnInactive {
            // couponId is checked first, so when both ids are set the campaignId is ignored. With
            // neither id set, the error path dismisses the screen.
            when {
                couponId != null -> couponId?.let {
                    handleCouponResult(observeCouponById(it, campaignContentParser))
                }
                campaignId != null -> campaignId?.let {
                    handleCouponResult(observeCouponByCampaignId(it, campaignContentParser))
                }
                else -> handleCouponLoadingError(IllegalStateException("campaignId or couponId should be provided"))
            }
        }
    }
}
