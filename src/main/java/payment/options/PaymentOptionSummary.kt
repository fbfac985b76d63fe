/*
 * Builds one text: the summary title, then for each option with an amount above zero a space, the
 * option's title, a space and the amount. An empty list, or one where all amounts are zero, gives
 * the title alone.
 */
package payment.options

import app.payment.PaymentStrings
import com.ixtafen.core.resources.TextResource
import com.ixtafen.core.resources.TextResourceBuilder

internal fun buildSummary(options: List<PaymentOption>): TextResource {
    val builder = TextResourceBuilder()
    builder.add(TextResource.fromResource(PaymentStrings.summaryTitle))
    options.forEach { paymentOption ->
        if (paymentOption.hasPositiveAmount()) {
            builder.addText(" ")
            builder.add(paymentOption.title)
            builder.addText(" ")
            // BigDecimal.toString is used with no currency formatting, so an amount of 12.50
            // appears as "12.50".
            builder.addText(paymentOption.amount.toString())
        }
    }
    return TextResource.fromList(builder.getResources())
}
