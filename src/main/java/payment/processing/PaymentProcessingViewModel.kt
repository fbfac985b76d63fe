/*
 * Backs a generic payment-processing screen that waits for the current payment to finish. On
 * activation with an active session it starts a ten-second timer that swaps the text to a delayed
 * message and awaits the flow manager's completion signal. The colour, layout id and Lottie key
 * path are fixed values for binding.
 */
package payment.processing

import app.observable.bindable
import javax.inject.Inject
import app.payment.BR
import app.payment.PaymentStrings
import app.ui.ColorRes
import com.airbnb.lottie.model.KeyPath
import com.ixtafen.core.arch.mvvm.BaseViewModel
import com.ixtafen.core.resources.ColorResource
import com.ixtafen.core.resources.TextResource
import com.ixtafen.payment.data.managers.PaymentFlowManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.rx2.await
import kotlin.time.Duration.Companion.seconds

public class PaymentProcessingViewModel @Inject constructor(
  private val paymentFlowManager: PaymentFlowManager
) : BaseViewModel<Any>() {
  public var primaryText: TextResource by bindable(TextResource.fromResource(PaymentStrings.payment_processing), BR.primaryText)

  public val backgroundColor: ColorResource = ColorResource.fromResource(ColorRes.processing_background)

  public val layoutId: Int
    get() = R.raw.payment_processing

  /**
   * The "**" segment makes this key path match the "circle" layer and every element nested under
   * it in the animation.
   */
  public val circleIcon: KeyPath = KeyPath("circle", "**")

  public override fun onActive() {
    super.onActive()
    if (!paymentFlowManager.hasActiveSession()) return

    // Switch the text if the payment is still pending after 10 seconds
    launchOnInactive {
      delay(10.seconds)
      primaryText = TextResource.fromResource(PaymentStrings.payment_processing_delayed)
    }
    launchOnDestroy {
      paymentFlowManager.awaitPaymentCompletion().await()
    }
  }
}
