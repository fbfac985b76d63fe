/*
 * Bindable view model whose holderVisibility starts false and is tied to a binding id, and whose
 * submit records an analytics event before passing control to the handler.
 */
package settings.ui

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import app.observable.bindable
import app.paymentsettings.di.BindingVariables
import app.paymentsettings.di.PaymentSettingsAnalytics
import app.tracking.Tracker

class BiometricSettingsViewModel(
        private val commandHandler: BiometricHandler,
        private val tracker: Tracker
) : BaseObservable() {

    @get:Bindable
    var holderVisibility by bindable(false, BindingVariables.holderVisibility)

    fun submit() {
        // Tracking comes first, so the event is sent before the handler acts.
        tracker.trackEvent(PaymentSettingsAnalytics.addCardClickedEvent())

        commandHandler.run()
    }

    interface BiometricHandler {
        fun run()
    }
}
