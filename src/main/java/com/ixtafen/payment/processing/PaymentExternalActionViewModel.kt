package com.ixtafen.payment.processing

import android.net.Uri
import com.ixtafen.core.arch.web.BaseWebViewModel
import com.ixtafen.core.resources.TextResource
import com.ixtafen.payment.data.managers.PaymentFlowManager
import app.dialogs.DialogManager
import app.navigation5.LinkOpener
import app.payment.tryToConfirmAndCancelPayment
import payment.flow.PaymentStatePresenter
import app.core.TextFetcher

/**
 * Runs a web page for an external payment action and watches its navigation for the callback URL,
 * which carries a status query parameter. Failed or cancelled callbacks, the close action and back
 * presses all lead to onClose. onClose shows loading while the flow manager tries to confirm and
 * cancel the payment. If no payment session is active when the screen becomes active, the view
 * model navigates to PIN entry and registers no back listener.
 */
class PaymentExternalActionViewModel @javax.inject.Inject constructor(
    private val dialogManager: DialogManager,
    private val navigator: PaymentStatePresenter,
    private val paymentFlowManager: PaymentFlowManager,
    externalNavigator: LinkOpener,
    urlEnricher: TextFetcher
) : BaseWebViewModel<Any>(externalNavigator, urlEnricher) {

    override val interceptBack: Boolean = true
    override val closeAction: () -> Unit
        get() = { onClose() }
    override val toolbarTitle: TextResource get() = webPageTitle
    var callbackUrl: String? = null

    fun onClose() {
        launchOnInactive {
            isLoading = true
            paymentFlowManager.tryToConfirmAndCancelPayment(dialogManager)
            isLoading = false
        }
    }

    override fun onActive() {
        super.onActive()
        if (!paymentFlowManager.hasActiveSession()) navigator.goToPinEntry()
        else addActiveDisposable(navigator.registerBackPressedListener {
            onClose(); true
        })
    }

    override fun shouldOverrideNavigation(url: String): Boolean {
        return when (parseCallbackStatus(url) ?: return super.shouldOverrideNavigation(url)) {
            CallbackStatus.FAILED, CallbackStatus.CANCELLED -> {
                onClose()
                true
            }

            // A successful callback is consumed here, so the web view does not load it, and no
            // further action is taken.
            CallbackStatus.SUCCESS -> true
        }
    }

    private fun parseCallbackStatus(url: String): CallbackStatus? {
        val callback = callbackUrl ?: return null
        // This is a substring match, so the callback URL counts anywhere inside the navigated URL,
        // and a null callbackUrl disables interception.
        if (!url.contains(callback)) return null
        return Uri.parse(url).getQueryParameter("status")?.let { status ->
            when (status) {
                "success" -> CallbackStatus.SUCCESS
                "failed" -> CallbackStatus.FAILED
                "cancelled" -> CallbackStatus.CANCELLED
                else -> null
            }
        }
    }

    enum class CallbackStatus { SUCCESS, FAILED, CANCELLED }
}
