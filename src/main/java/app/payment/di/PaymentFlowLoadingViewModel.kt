/*
 * Runs when the payment loading screen is built. If the payment flow manager reports no active
 * session, it sends the user to PIN entry. Otherwise it starts the payment and ties that
 * subscription to the view model's destroy lifecycle. The three overridden properties give the
 * action screen the loading animation's raw resource, its tint key path and a button background
 * color.
 */
package app.payment.di

import com.airbnb.lottie.model.KeyPath as e_2
import javax.inject.Inject
import app.ui.ColorRes
import com.ixtafen.core.arch.mvvm.BaseViewModel
import com.ixtafen.core.resources.ColorResource
import com.ixtafen.payment.data.managers.PaymentFlowManager
import com.ixtafen.ui.lottie.GenericLottieAnimation
import payment.flow.PaymentStatePresenter
import screen.base.ActionScreenViewModel

class PaymentFlowLoadingViewModel @Inject constructor(
    paymentFlowManager: PaymentFlowManager,
    navigator: PaymentStatePresenter
) : BaseViewModel<Any>(), ActionScreenViewModel {

    private val animation = GenericLottieAnimation.Loading

    init {
        if (!paymentFlowManager.hasActiveSession()) {
            navigator.goToPinEntry()
        } else {
            // The returned disposable is handed to addDestroyDisposable rather than kept in a
            // field, and the subscribe call ignores emitted values.
            paymentFlowManager.startPayment()
                .subscribe()
                .addDestroyDisposable()
        }
    }

    override val iconRes: Int
        get() = animation.rawResId

    override val placeholder: e_2
        get() = animation.tintKeyPath

    override val buttonColor: ColorResource
        get() = ColorResource.factory.of(ColorRes.buttonBackground)

}
