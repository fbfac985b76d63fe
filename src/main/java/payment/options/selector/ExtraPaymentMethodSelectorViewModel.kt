/*
 * Holds the selector's UI state and handles its two user actions. It observes every payment option
 * from the repository, keeps only those whose ids are in selectedIds, and exposes the result as a
 * state flow that starts empty. A tap records the option id with both the method selector and the
 * repository, then navigates to confirmation, as a dismiss does.
 */
package payment.options.selector

import app.compose.BaseViewModel
import app.modules.PaymentMethodSelector
import coroutines.DispatcherProvider
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import payment.flow.PaymentStatePresenter
import payment.options.PaymentOption
import payment.options.PaymentOptionsRepository

internal class ExtraPaymentMethodSelectorViewModel @javax.inject.Inject constructor(
    appDispatchers: DispatcherProvider,
    private val paymentMethodsManager: PaymentMethodSelector,
    private val paymentOptionSelectionManager: PaymentOptionsRepository,
    private val navigator: PaymentStatePresenter,
) : BaseViewModel<ExtraPaymentMethodSelectorViewModel.ExtraPaymentsMethodUIState>(),
    ExtraPaymentMethodSelectorListener {

    /**
     * The filter reads this list on each emission, so a change takes effect only when the
     * repository emits again, and while it is empty every option is filtered out.
     */
    var selectedIds: List<String> = emptyList()

    // Only the options whose ids are in selectedIds are shown.
    private val state: StateFlow<ExtraPaymentsMethodUIState> = paymentOptionSelectionManager.observeOptions()
        .map { options ->
            ExtraPaymentsMethodUIState(options.filter { it.id in selectedIds })
        }
        .flowOn(appDispatchers.io).asState(
            defaultState = ExtraPaymentsMethodUIState(),
        )

    override val uiState: StateFlow<ExtraPaymentsMethodUIState> get() = state

    override fun onItemClick(option: PaymentOption) {
        paymentMethodsManager.setSelectedMethodId(option.id)
        paymentOptionSelectionManager.selectOption(option.id)
        onDismiss()
    }

    override fun onDismiss() {
        navigator.goToConfirmation()
    }

    data class ExtraPaymentsMethodUIState(val paymentOptions: List<PaymentOption> = emptyList())
}
