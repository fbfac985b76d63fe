/*
 * Base view model for a coupon unwrap screen. When it becomes active, it observes one coupon by id
 * and hands each loaded coupon to the subclass's onCouponReady. Failures go to handleError, which
 * logs them and queues an error dialog. Subclasses supply the display texts, accent color and
 * unwrap action, and may fill the open title, value and chain fields.
 */
package app.coupons3

import app.coupon.usecase.ObserveCouponByIdUseCase
import app.coupons2.CampaignContentMapper
import app.coupons2.Coupon
import app.dialogs.DialogManager
import app.dialogs.createAlertDialogContentBuilder
import app.error.applyErrorContent
import com.ixtafen.core.arch.mvvm.BaseViewModel
import com.ixtafen.core.exception.AppException
import com.ixtafen.core.resources.ColorResource
import com.ixtafen.core.resources.TextResource
import com.ixtafen.stores.domain.Chain
import core.result.loading.dropLoadingResults
import kotlinx.coroutines.flow.onEach
import logging.Logger

abstract class BaseCouponUnwrapViewModel<CampaignContentType: Any> : BaseViewModel<Any>() {

    protected lateinit var dispatcher: DialogManager
        private set
    private lateinit var couponRepository: ObserveCouponByIdUseCase
    lateinit var couponId: String
    private lateinit var couponLoader: CampaignContentMapper<CampaignContentType>

    open var title: TextResource? = null
    open var subtitle: String? = null
    open var couponValue: Int? = null
    open var description: String? = null
    open var chain: Chain? = null

    override fun onActive() {
        super.onActive()
        // couponId, couponRepository and couponLoader are lateinit, so all three must be assigned
        // before onActive runs, or access throws UninitializedPropertyAccessException. The
        // resulting subscription is handed to disposeOnDestroy.
        couponRepository(couponId, couponLoader)
            .dropLoadingResults()
            .onEach {
                it.onSuccess { coupon ->
                    onCouponReady(coupon)
                }
            }
            .onEach {
                it.onFailure {exception ->
                    handleError(exception, "Error while loading coupon $couponId")
                }
            }
            .disposeOnDestroy()
    }

    abstract fun onCouponReady(coupon: Coupon<CampaignContentType>)

    abstract val footerText: TextResource
    abstract val accentColor: ColorResource
    abstract val actionText: TextResource
    abstract val headerText: TextResource
    abstract val placeholderText: TextResource

    abstract fun onUnwrap()

    protected fun handleError(exception: AppException, message: String) {
        Logger.e(exception, message)
        // The error is logged at once, while showing the dialog is passed to launchOnInactive.
        launchOnInactive {
            dispatcher.showSimpleDialog(
                createAlertDialogContentBuilder {
                    applyErrorContent(exception)
                }
            )
        }
    }

}
