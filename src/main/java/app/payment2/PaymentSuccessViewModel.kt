/*
 * Builds the screen shown after a successful payment. It sets its own title, message, success
 * Lottie icon and success button colour, and hands subtitle, action, placeholder, button text and
 * button click back to the ActionScreenViewModel defaults. Expanding the screen tells the feature
 * callbacks to dismiss and registers a back-press listener that ends the payment. That listener is
 * added to the destroy disposables, so it lasts only as long as this view model.
 */
package app.payment2

import screen.base.ActionScreenViewModel
import com.ixtafen.core.arch.mvvm.BaseViewModel
import com.ixtafen.core.resources.ColorResource
import com.ixtafen.core.resources.TextResource
import com.ixtafen.payment.data.managers.PaymentFlowManager
import com.ixtafen.ui.lottie.GenericLottieAnimation
import com.airbnb.lottie.model.KeyPath as IconResource
import app.payment.PaymentStrings
import app.payment.toMechanismParams
import payment.flow.PaymentFlowView
import payment.flow.PaymentStatePresenter
import app.ui.ColorRes

class PaymentSuccessViewModel @javax.inject.Inject constructor(
    private val paymentFlowManager: PaymentFlowManager,
    private val navigator: PaymentStatePresenter,
    private val featureCallbacks: PaymentFlowView
) : BaseViewModel<Any>(), ActionScreenViewModel {

    override val subtitle: TextResource
        get() = super<ActionScreenViewModel>.subtitle

    override val actionEvent: (() -> Unit)?
        get() = super<ActionScreenViewModel>.actionEvent

    /**
     * A raw resource id for the success Lottie animation, not a drawable.
     */
    override val iconRes: Int
        get() = GenericLottieAnimation.Success.rawResId

    /**
     * Turns the flow manager's state into string parameters through the toMechanismParams
     * extension.
     */
    fun getPaymentParams(): Map<String, String> {
        return paymentFlowManager.toMechanismParams()
    }

    /**
     * Runs from the back-press listener. It closes the payment first and then resets the session
     * in paymentFlowManager.
     */
    fun completePayment() {
        paymentFlowManager.closePayment()
        paymentFlowManager.resetSession()
    }

    /**
     * IconResource is the Lottie KeyPath type, imported under that alias.
     */
    override val placeholder: IconResource?
        get() = super<ActionScreenViewModel>.placeholder

    override val buttonColor: ColorResource
        get() = ColorResource.fromRes(ColorRes.success)

    override fun onExpand() {
        super.onExpand()
        featureCallbacks.onDismiss()

        // The payment session is closed once the navigator reports completion
        navigator.registerBackPressedListener {
            completePayment()
            true
        }.addDestroyDisposable()
    }

    override fun onButtonClick() = super<ActionScreenViewModel>.onButtonClick()

    override val buttonText: TextResource get() = super<ActionScreenViewModel>.buttonText
    override val title: TextResource
        get() = TextResource.fromRes(PaymentStrings.title)
    override val message: TextResource
        get() = TextResource.fromRes(PaymentStrings.message)
    /**
     * Fixed at 0 for this screen.
     */
    override val requestCode: Int
        get() = 0
}
