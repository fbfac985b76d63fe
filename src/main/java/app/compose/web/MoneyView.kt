/*
 * Composable wrappers that show a monetary value in a MoneyTextView hosted through AndroidView.
 * The factory creates the view, and each update pass hands every parameter to bindMoneyTextView,
 * which sets them on the view in a fixed order. The second overload turns a MoneyStyle into the
 * small-symbol and small-decimal flags and passes the rest through.
 */
package app.compose.web

import money.MoneyStyle
import android.util.TypedValue
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.viewinterop.AndroidView
import app.binding2.setTextAppearanceCompat
import app.binding2.toPixels
import app.money.Amount
import app.theme.ThemeAttrs
import com.ixtafen.core.resources.ColorResource
import com.ixtafen.core.ui.MoneyTextView

/**
 * Amount and number are both optional. When both are given, the amount is set first and the number
 * second. When neither is given, the view keeps the value it already shows. isInRow is passed on
 * as the compact flag.
 */
@Composable
fun MoneyView(
    modifier: Modifier = Modifier,
    amount: Amount? = null,
    number: Number? = null,
    isAnimated: Boolean = false,
    isInRow: Boolean = true,
    transform: ((CharSequence) -> CharSequence)? = null,
    decimalCount: Int? = null,
    symbolSmall: Boolean = false,
    decimalSmall: Boolean = false,
    showSymbolMargin: Boolean = false,
    textAppearance: Int = ThemeAttrs.moneyTextAppearance,
    textColor: ColorResource = ColorResource.from(ThemeAttrs.moneyTextColor),
    textSizeSp: Float = 30f,
) {
    // This is read during composition because the update lambda is not composable and cannot read
    // composition locals. In previews it switches to a fixed text size.
    val isInspectionMode = LocalInspectionMode.current
    // The factory builds the view, and update runs after it and again whenever a captured
    // parameter changes.
    AndroidView(
        factory = { context -> MoneyTextView(context) },
        modifier = modifier,
        update = { view ->
            bindMoneyTextView(
                view = view,
                decimalCount = decimalCount,
                amount = amount,
                number = number,
                customTextSize = isInspectionMode,
                textSizeSp = textSizeSp,
                textAppearance = textAppearance,
                textColor = textColor,
                symbolSmall = symbolSmall,
                decimalSmall = decimalSmall,
                showSymbolMargin = showSymbolMargin,
                isAnimated = isAnimated,
                isCompact = isInRow,
                transform = transform
            )
        }
    )
}

/** An amount of [money] drawn in a [style] and [color]. */
@Composable
fun MoneyView(modifier: Modifier = Modifier, money: Number, style: MoneyStyle, color: ColorResource) =
    MoneyView(modifier, number = money, textColor = color, symbolSmall = style.symbolSmall, decimalSmall = style.decimalSmall)

/**
 * Sets the value first, then the size or appearance, then the colour, then the symbol and decimal
 * styles.
 */
private fun bindMoneyTextView(
    view: MoneyTextView,
    decimalCount: Int?,
    amount: Amount?,
    number: Number?,
    customTextSize: Boolean,
    textSizeSp: Float,
    textAppearance: Int,
    textColor: ColorResource,
    symbolSmall: Boolean,
    decimalSmall: Boolean,
    showSymbolMargin: Boolean,
    isAnimated: Boolean,
    isCompact: Boolean,
    transform: ((CharSequence) -> CharSequence)?
) {
    view.decimalCount = decimalCount
    // Only the amount path supports animation, a compact layout and a text transform. A plain
    // number gets none of these.
    amount?.let { view.setAmount(it, animate = isAnimated, isCompact = isCompact, transform = transform) }
    number?.let { view.setValue(it) }
    // In inspection mode a fixed text size is used instead of the text appearance.
    if (customTextSize) {
        // The size is converted from sp to pixels with the resources' display metrics, so 30 sp
        // scales with the user's font setting.
        view.textSize = view.resources.toPixels(TypedValue.COMPLEX_UNIT_SP, textSizeSp)
    } else {
        view.setTextAppearanceCompat(textAppearance)
    }
    // This is applied after the text appearance, which can carry its own colour, so the given
    // colour takes precedence.
    view.setTextColor(textColor.getResolvedValue(view.context))
    // Each flag maps to SMALL or NORMAL, so false resets the style to NORMAL instead of leaving an
    // earlier SMALL in place.
    view.setSymbolTextStyle(if (symbolSmall) MoneyTextView.TextStyle.SMALL else MoneyTextView.TextStyle.NORMAL)
    view.setDecimalTextStyle(if (decimalSmall) MoneyTextView.TextStyle.SMALL else MoneyTextView.TextStyle.NORMAL)
    view.setShowSymbolMargin(showSymbolMargin)
}
