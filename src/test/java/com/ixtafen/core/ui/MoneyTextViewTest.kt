/*
 * Drives a MoneyTextView under Robolectric and reads back its text: the symbol, grouping and two
 * decimals for an amount, a symbol transform, compact mode, the small-decimal span, and the
 * defaults shown when there is no value.
 */
package com.ixtafen.core.ui

import android.text.Spanned
import android.text.style.RelativeSizeSpan
import app.money.Amount
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.Locale

/** The money format the amount views show: symbol, grouped whole part, rounded decimals, defaults. */
// A view rule: a plain Application hosts the view.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MoneyTextViewTest {

    private val view = MoneyTextView(RuntimeEnvironment.getApplication())

    @Test
    fun formatsAmountWithSymbolGroupingAndRoundedDecimals() {
        Locale.setDefault(Locale.CANADA)
        // 1234567.456f is stored as the float 1234567.5, because floats step by 0.125 at this
        // size, so the view shows .50.
        view.setAmount(Amount("CAD", 1234567.456f))
        assertEquals("$1,234,567.50", view.text.toString())

        // The transform's text replaces the symbol, and the minus sign stays in front of it.
        view.setAmount(Amount("CAD", -0.5f), transform = { "CAD " })
        assertEquals("-CAD 0.50", view.text.toString())

        view.setAmount(Amount("CAD", 12f), isCompact = true)
        assertEquals("$12", view.text.toString())
    }

    @Test
    fun smallDecimalsAndDefaultsWithoutValue() {
        view.setShowSymbolMargin(true)
        view.setDecimalTextStyle(MoneyTextView.TextStyle.SMALL)
        view.symbol = "kr"
        view.setValue(9.99)
        assertEquals("kr 9.99", view.text.toString())
        // SMALL decimals give exactly one RelativeSizeSpan, and it starts at the separator, so
        // ".99" is the shrunk part.
        val spans = (view.text as Spanned).getSpans(0, view.text.length, RelativeSizeSpan::class.java)
        assertEquals(1, spans.size)
        assertEquals(".99", view.text.subSequence((view.text as Spanned).getSpanStart(spans[0]), view.text.length).toString())

        // With no value, the text is built from the two defaults, and setting them afterwards
        // still updates it.
        view.value = null
        view.integerDefault = "-25"
        view.decimalDefault = "%"
        assertEquals("-25%", view.text.toString())
        assertTrue(view.text.isNotEmpty())
    }
}
