/*
 * View model that reads the payment app's enabled and installed state from the gateway, opens the
 * app's store listing through the handler, and writes the enabled flag back.
 */
package settings.ui

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import app.paymentsettings.di.BindingVariables
import mobilepay.MobilePayGateway

class MobilePayViewModel(
    private val commandHandler: MobilePayCommandHandler,
    private val mobilePayManager: MobilePayGateway,
    isAvailable: Boolean
) : BaseObservable() {

    /**
     * Both getters query the gateway on every read, so bindings pick up changes only after a
     * property-change notification.
     */
    @get:Bindable
    val isMobilePayEnabled get() = mobilePayManager.isEnabled()

    @get:Bindable
    val isMobilePayRegistered get() = mobilePayManager.isInstalled()

    @get:Bindable
    val isAvailable: Boolean = isAvailable

    fun openPlayStore() {
        commandHandler.openUrl("https://play.google.com/store/apps/details?id=dk.danskebank.mobilepay")
    }

    fun setMobilePayEnabled(enable: Boolean) {
        // The gateway is updated before the notification, so the rebinding getter reads the new
        // value.
        mobilePayManager.setEnabled(enable)
        notifyPropertyChanged(BindingVariables.mobilePayEnabled)
    }

    interface MobilePayCommandHandler {

        fun openUrl(url: String)
    }
}
