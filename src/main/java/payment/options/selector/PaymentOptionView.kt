/*
 * Draws one payment option as a row with an optional icon, the title and description, the amount
 * when hasPositiveAmount() is true, and a checkbox. No selection state is kept here: the checkbox,
 * the amount and the accessibility label are all read from hasPositiveAmount(). Tapping the row,
 * tapping the checkbox or using the accessibility click action each send the same option to
 * onPaymentOptionSelected.
 */
package payment.options.selector

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.extensions.asImageBitmap
import app.compose.extensions.asString
import app.compose.web.CheckboxView
import app.compose.web.MoneyView
import app.ui.ColorRes
import app.ui.Strings
import com.ixtafen.core.resources.ColorResource
import com.ixtafen.core.ui.compose.AppTheme
import money.MoneyStyle
import payment.options.PaymentOption

@Composable
internal fun PaymentOptionView(
    modifier: Modifier = Modifier,
    paymentOption: PaymentOption,
    onPaymentOptionSelected: (PaymentOption) -> Unit
) {
    // Wrapping the callback lets the click lambdas below call the newest onPaymentOptionSelected
    // after recomposition, not the one they captured first.
    val processOnSelect = rememberUpdatedState(onPaymentOptionSelected)
    val title = paymentOption.title.asString()
    val stateText = stringResource(Strings.paymentOptionStateDescription)
    // The accessibility action label depends on whether the option is currently selected
    val actionLabel = stringResource(
        if (paymentOption.hasPositiveAmount()) Strings.paymentOptionDeselect else Strings.paymentOptionSelect
    )
    // Modifier order matters here. The rounded background is drawn first, and clickable comes
    // before both padding calls, so the tap area also covers the padding (8dp vertical, 16dp
    // start, 12dp end).
    Row(
        modifier = modifier
            .background(AppTheme.colors.surface, RoundedCornerShape(8.dp))
            .semantics(mergeDescendants = true) {
                stateDescription = stateText
                // Adds a labelled accessibility click that runs the same callback, and returning
                // true reports the action as handled.
                onClick(
                    label = actionLabel,
                ) {
                    processOnSelect.value(paymentOption)
                    true
                }
            }
            .clickable(onClick = {
                processOnSelect.value(paymentOption)
            })
            .padding(
                vertical = 8.dp
            )
            .padding(
                start = 16.dp, end = 12.dp
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // If asImageBitmap() returns null, the row shows no icon; the icon size works out to 16dp
        // × 2.5 = 40dp.
        paymentOption.icon.asImageBitmap()?.let {
            Image(
                modifier = Modifier.size(16.dp * 2.5f),
                bitmap = it,
                contentDescription = null
            )
        }
        // weight(1f) gives the text column all the remaining width, which pushes the amount and
        // the checkbox to the end of the row.
        Column(
            Modifier
                .weight(1f)
                .padding(horizontal = 16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = title,
                style = AppTheme.typography.bodyRegular
            )
            Text(
                text = paymentOption.description.asString(),
                style = AppTheme.typography.small,
            )
        }

        // The amount appears only while the option counts as selected, in the accent color.
        if (paymentOption.hasPositiveAmount()) {
            MoneyView(
                Modifier.padding(end = 16.dp),
                money = paymentOption.amount,
                style = MoneyStyle.Regular,
                color = ColorResource.fromAttr(ColorRes.accent)
            )
        }
        // checked is bound to the option itself, so after a tap it changes only when an updated
        // option is passed in.
        CheckboxView(
            checked = paymentOption.hasPositiveAmount(),
            onCheckedChange = {
                processOnSelect.value(paymentOption)
            },
            ignoreChecked = false
        )
    }
}
