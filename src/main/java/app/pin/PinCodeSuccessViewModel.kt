/*
 * View model for the "PIN changed" confirmation screen. It supplies the message, button colour,
 * request code and icon through ActionScreenViewModel. Once the screen expands, it returns
 * success(true) to the caller, keyed by pinCodeType, either when the user presses back or after a
 * three-second timer, whichever comes first.
 */
package app.pin

import app.paymentsettings.di.StringResources
import app.result.AppResult
import app.ui.ColorRes
import com.ixtafen.core.arch.mvvm.BaseViewModel
import com.ixtafen.core.resources.ColorResource
import com.ixtafen.core.resources.TextResource
import com.ixtafen.paymentsettings.pin.PinCodeType
import com.ixtafen.ui.lottie.GenericLottieAnimation
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import providers.Navigator
import providers.navigateBackWithResult
import javax.inject.Inject
import screen.base.ActionScreenViewModel

class PinCodeSuccessViewModel @Inject constructor(
    private val navigator: Navigator
) : BaseViewModel<Any>(), ActionScreenViewModel {
    /**
     * This must be set before the screen expands, because both the back press and the timer read
     * it through navigateToSuccess.
     */
    lateinit var pinCodeType: PinCodeType

    override val message: TextResource
        get() = TextResource.ofString(StringResources.pinChangedMessage)

    override val buttonColor: ColorResource
        get() = ColorResource.ofResource(ColorRes.successButton)

    override val requestCode: Int
        get() = 0

    override val iconRes: Int
        get() = GenericLottieAnimation.Success.rawResId

    override fun onExpand() {
        super.onExpand()
        // Both exits are registered together, so the screen closes by itself even if the user does
        // nothing.
        scheduleNavigateToSuccess()
        scheduleDelayedNavigateToSuccess()
    }

    private fun scheduleNavigateToSuccess() {
        val expandDisposable = navigator.observeBackPress {
            navigateToSuccess()
            true
        }

        addActiveDisposable(expandDisposable)
    }

    // Finish with a successful result after 3 seconds
    private fun scheduleDelayedNavigateToSuccess() {
        // The timer fires on the Android main thread, and its disposable is registered the same
        // way as the back-press subscription.
        val completableDisposable = Completable
            .timer(3, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
            .subscribe({ navigateToSuccess() })

        addActiveDisposable(completableDisposable)
    }

    fun navigateToSuccess() {
        // success(true) tells the caller that the PIN was changed.
        navigator.navigateBackWithResult(pinCodeType, AppResult.success(true))
    }

    companion object
}
