/*
 * Draws the extra payment method selector as a modal bottom sheet that holds a vertical list of
 * payment options. The public composable hands the view model's current state to the private view.
 * It also passes the view model itself as the listener, so row taps and sheet dismissal go
 * straight back to it.
 */
package payment.options.selector

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.bottomsheet.ModalBottomSheetComponent
import app.compose.BaseScreen
import app.payment.PaymentStrings

@Composable
internal fun ExtraPaymentMethodSelectorScreen(viewModel: ExtraPaymentMethodSelectorViewModel) {
    BaseScreen(viewModel) { state ->
        ExtraPaymentMethodSelectorView(state.value, viewModel)
    }
}

@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
private fun ExtraPaymentMethodSelectorView(
    state: ExtraPaymentMethodSelectorViewModel.ExtraPaymentsMethodUIState,
    listener: ExtraPaymentMethodSelectorListener,
) {
    // Dismissing the sheet calls listener.onDismiss, which in the view model navigates to
    // confirmation, the same place a row tap ends up.
    ModalBottomSheetComponent(
        title = stringResource(id = PaymentStrings.extraPaymentMethodSelectorTitle),
        onDismiss = { listener.onDismiss() },
    ) {
        LazyColumn(
            modifier = Modifier.padding(bottom = 54.dp),
            contentPadding = PaddingValues(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Rows are keyed by id so each row keeps its state across list changes. Item ids
            // must be unique within the list, because LazyColumn throws on duplicate keys.
            items(state.paymentOptions, key = { item -> item.id }) { item ->
                PaymentOptionView(paymentOption = item, onPaymentOptionSelected = listener::onItemClick)
            }
        }
    }
}
