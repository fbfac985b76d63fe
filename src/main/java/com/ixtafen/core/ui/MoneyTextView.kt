/*
 * Renders a number as signed, grouped, fixed-decimal text with an optional currency symbol. Each
 * property setter stores its value and calls render, which rebuilds the whole spannable text, so a
 * call that sets several properties renders once per property. setAmount turns a currency code
 * into its symbol for the default locale. setTargetValue animates the shown value by setting value
 * on every frame.
 */
package com.ixtafen.core.ui

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.money.Amount
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Currency
import java.util.Locale

/**
 * Shows a money value as currency symbol, whole part with thousands separators, and decimals,
 * e.g. "$1,234.50". The symbol and the decimals can be drawn smaller. With no value it shows
 * integerDefault and decimalDefault instead.
 */
class MoneyTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    enum class TextStyle { NORMAL, SMALL }

    /** Decimals shown; null means two. */
    var decimalCount: Int? = null
        set(value) {
            field = value
            render()
        }

    @set:JvmName("assignValue")
    var value: Number? = null
        set(value) {
            field = value
            render()
        }

    @set:JvmName("assignSymbol")
    var symbol: CharSequence? = null
        set(value) {
            field = value
            render()
        }

    var integerDefault: String = ""
        set(value) {
            field = value
            render()
        }

    var decimalDefault: String = ""
        set(value) {
            field = value
            render()
        }

    private var symbolStyle = TextStyle.NORMAL
    private var decimalStyle = TextStyle.NORMAL
    private var showSymbolMargin = false
    private var compact = false

    fun setValue(value: Number?) {
        this.value = value
    }

    fun setSymbol(symbol: CharSequence?) {
        this.symbol = symbol
    }

    private var balanceAnimationDuration = 0L
    private var balanceAnimator: android.animation.ValueAnimator? = null

    /** How long setTargetValue takes to count to its value. */
    fun setBalanceAnimationDuration(duration: Long) {
        balanceAnimationDuration = duration
    }

    /** Counts the shown value from the current one up (or down) to the target. */
    fun setTargetValue(target: Float) {
        balanceAnimator?.cancel()
        // Starts from the shown value, or from 0 when there is none. Cancelling the previous
        // animator first keeps two counts from overwriting each other.
        val from = value?.toFloat() ?: 0f
        balanceAnimator = android.animation.ValueAnimator.ofFloat(from, target).apply {
            duration = balanceAnimationDuration
            // Every frame goes through value, so each one is rounded and formatted by render.
            addUpdateListener { setValue(it.animatedValue as Float) }
            start()
        }
    }

    /**
     * Shows the amount with its currency symbol, passed through transform when given. Compact drops
     * the decimals of a whole value. A null amount clears value and symbol.
     */
    fun setAmount(
        amount: Amount?,
        animate: Boolean = false,
        isCompact: Boolean = false,
        transform: ((CharSequence) -> CharSequence?)? = null
    ) {
        // Compact is stored before the null check, so it applies to whatever value is rendered
        // next.
        compact = isCompact
        if (amount == null) {
            symbol = null
            value = null
            return
        }
        val currencySymbol = currencySymbol(amount.currency)
        // A transform that returns null falls back to the plain symbol.
        symbol = transform?.invoke(currencySymbol) ?: currencySymbol
        value = amount.value
    }

    fun setMoney(
        amount: Amount?,
        withCurrency: Boolean = true,
        moneyTransformer: ((CharSequence) -> CharSequence?)? = null
    ) {
        setAmount(amount, transform = moneyTransformer)
        // The symbol is cleared after setAmount, so the value renders once with the symbol before
        // the symbol is dropped.
        if (!withCurrency) symbol = null
    }

    fun setSymbolTextStyle(style: TextStyle) {
        symbolStyle = style
        render()
    }

    fun setDecimalTextStyle(style: TextStyle) {
        decimalStyle = style
        render()
    }

    fun setShowSymbolMargin(show: Boolean) {
        showSymbolMargin = show
        render()
    }

    private fun render() {
        val number = value
        val text = SpannableStringBuilder()
        // With no value, the integer and decimal defaults show and the symbol is left out.
        if (number == null) {
            text.append(integerDefault)
            appendStyled(text, decimalDefault, decimalStyle)
            setText(text)
            return
        }
        val digits = decimalCount ?: DEFAULT_DECIMALS
        // The number goes through toString so that a Float's printed digits are used rather than
        // its binary value. A NaN or infinite value is not a decimal string, and BigDecimal throws
        // NumberFormatException for it.
        val rounded = BigDecimal(number.toString()).setScale(digits, RoundingMode.HALF_UP)
        val negative = rounded.signum() < 0
        val absolute = rounded.abs()
        val whole = absolute.setScale(0, RoundingMode.DOWN)
        // For 1234.567 at two decimals, rounded is 1234.57, whole is 1234, and the fraction 0.57
        // moved two places gives 57.
        val fraction = absolute.subtract(whole).movePointRight(digits).toBigInteger()
        // The sign comes before the symbol, so -5.5 with $ shows -$5.50.
        if (negative) text.append('-')
        symbol?.takeIf { it.isNotEmpty() }?.let {
            appendStyled(text, it, symbolStyle)
            if (showSymbolMargin) text.append(' ')
        }
        text.append(groupThousands(whole.toBigInteger().toString()))
        // Compact hides an all-zero fraction, so 12.00 shows as 12. A decimal count of 0 hides the
        // fraction in every case.
        if (digits > 0 && !(compact && fraction.signum() == 0)) {
            // Padding keeps leading zeros: 3.05 gives a fraction of 5, shown as .05.
            appendStyled(text, "." + fraction.toString().padStart(digits, '0'), decimalStyle)
        }
        setText(text)
    }

    private fun appendStyled(text: SpannableStringBuilder, part: CharSequence, style: TextStyle) {
        val start = text.length
        text.append(part)
        // No span is set for an empty part, since it would cover no characters.
        if (style == TextStyle.SMALL && text.length > start) {
            text.setSpan(RelativeSizeSpan(SMALL_RATIO), start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    companion object {
        private const val DEFAULT_DECIMALS = 2
        private const val SMALL_RATIO = 0.6f

        internal fun groupThousands(digits: String): String {
            val out = StringBuilder()
            // A comma goes before each digit except the first where the count of digits from that
            // one to the end is a multiple of three, so 1234567 becomes 1,234,567.
            digits.forEachIndexed { index, c ->
                if (index > 0 && (digits.length - index) % 3 == 0) out.append(',')
                out.append(c)
            }
            return out.toString()
        }

        private fun currencySymbol(code: String): CharSequence =
            try {
                // An unknown code makes getInstance throw IllegalArgumentException, and the code
                // itself is shown instead.
                Currency.getInstance(code).getSymbol(Locale.getDefault())
            } catch (e: IllegalArgumentException) {
                code
            }
    }
}
