/*
 * Turns PaymentMethod values into PaymentOption rows for bonus, saved card, add-card and loyalty
 * subscription choices. It also holds helpers that set and clamp amounts, merge fresh state into
 * an option, and turn options into ConfirmedPaymentOption for payment. Missing scopes become an
 * empty set in every mapper. The add-card entry is recognized only by its fixed id, so
 * createAddCardOption and isAddCard must share ADD_CARD_ID.
 */
package payment.options

import app.model.color.DrawableResource
import app.model.color.orEmpty
import app.money.Amount
import app.payment.PaymentStrings
import app.ui.ColorRes
import app.ui.ThemeResources
import app.webservice.toModel
import com.ixtafen.core.resources.ColorResource
import com.ixtafen.core.resources.TextResource
import com.ixtafen.payment.data.ConfirmedPaymentOption
import com.ixtafen.payment.data.PaymentMethod
import currency.CurrencyFormatter
import mobilepay.maskedText
import java.math.BigDecimal

/**
 * Both the balance and the description come from availableBalance; the method's own type is
 * replaced by BONUS.
 */
internal fun PaymentMethod.fromPaymentMethod(
    moneyFormatProvider: CurrencyFormatter,
    isEnabled: Boolean
): PaymentOption = bonusOption(
    id,
    availableBalance.toModel(),
    isEnabled,
    moneyFormatProvider,
    scopes ?: setOf()
)

/**
 * card must be non-null, or the !! throws. A null logoResId falls back to an empty drawable. The
 * amount defaults to zero and isEnabled to true.
 */
internal fun PaymentMethod.fromPaymentMethodWithBalance(balance: Amount) = PaymentOption(
    id = id,
    type = type,
    icon = card!!.type.logoResId?.let {
        DrawableResource.fromResource(it)
    }.orEmpty(),
    title = TextResource.fromResource(card!!.type.nameResId),
    description = card!!.pan.maskedText(),
    balance = balance,
    scopes = scopes ?: setOf()
)

/**
 * Keeps the method's id and type but shows the add-card icon and title with an empty description.
 */
internal fun PaymentMethod.fromPaymentMethodSimple(balance: Amount) = createOption(
    id,
    type,
    scopes ?: setOf(),
    balance
)

/**
 * The description is formatted from availableBalance while balance is the value passed in, so the
 * two can differ; the type is always LOYALTY_SUBSCRIPTION.
 */
internal fun PaymentMethod.loyaltySubscriptionOption(
    balance: Amount,
    moneyFormatProvider: CurrencyFormatter,
    isEnabled: Boolean
) = PaymentOption(
    id = id,
    type = PaymentMethod.Type.LOYALTY_SUBSCRIPTION,
    icon = DrawableResource.fromResource(ThemeResources.loyaltyIcon),
    title = TextResource.fromResource(PaymentStrings.loyaltyTitle),
    description = moneyFormatProvider.formatAmountWithDigits(availableBalance.toModel(), withCurrency = false),
    balance = balance,
    isEnabled = isEnabled,
    scopes = scopes ?: setOf()
)

private fun bonusOption(
    id: String,
    balance: Amount,
    isEnabled: Boolean,
    moneyFormatProvider: CurrencyFormatter,
    scopes: Set<String>
) = PaymentOption(
    id = id,
    type = PaymentMethod.Type.BONUS,
    icon = DrawableResource.fromResource(ThemeResources.bonusIcon)
        .withTint(ColorResource.fromResource(ColorRes.iconTint)),
    title = TextResource.fromResource(PaymentStrings.bonusTitle),
    description = moneyFormatProvider.formatAmountWithDigits(balance, withCurrency = false),
    balance = balance,
    isEnabled = isEnabled,
    scopes = scopes
)

private fun createOption(
    id: String,
    type: PaymentMethod.Type,
    scopes: Set<String>,
    balance: Amount
) = PaymentOption(
    id = id,
    type = type,
    icon = DrawableResource.fromResource(ThemeResources.addCardIcon)
        .withTint(ColorResource.fromResource(ColorRes.iconTint)),
    title = TextResource.fromResource(PaymentStrings.addCardTitle),
    description = TextResource.empty,
    balance = balance,
    scopes = scopes
)

fun createAddCardOption() = createOption(ADD_CARD_ID, PaymentMethod.Type.UNDEFINED, setOf(), Amount("", 0f))

private const val ADD_CARD_ID = "add_card"

internal fun PaymentOption.isAddCard(): Boolean = id == ADD_CARD_ID

/**
 * Returns the smaller value and, on a tie, a; the comparison uses compareTo, so 1.0 and 1.00 count
 * as equal.
 */
internal fun minAmount(a: BigDecimal, b: BigDecimal) =
    if (a > b) b else a

/**
 * Disabled options keep their current amount: withAmount(5) on a disabled option whose amount is 0
 * still gives 0.
 */
internal fun PaymentOption.withAmount(amount: BigDecimal): PaymentOption {
    return if (isEnabled) copy(amount = amount) else this
}

/**
 * Caps the request at the balance: asking for 30 with a balance of 20 gives 20, and asking for 10
 * gives 10. Disabled options stay unchanged, as in withAmount.
 */
internal fun PaymentOption.withAmountClampedToBalance(amount: BigDecimal): PaymentOption {
    return withAmount(minAmount(amount, balance.value.toBigDecimal()))
}

/**
 * Parameters are always an empty map; only id, type and scopes are carried over.
 */
internal fun PaymentOption.toPaymentData(): ConfirmedPaymentOption {
    return ConfirmedPaymentOption(
        id = id,
        type = type,
        parameters = mapOf(),
        scopes = scopes
    )
}

internal fun List<PaymentOption>.toPaymentDataList() = map { it.toPaymentData() }

/**
 * Keeps this option's id, type, icon, texts and scopes and takes amount, balance and isEnabled
 * from the other, the same three fields PaymentOptionItem compares for content changes.
 */
internal fun PaymentOption.mergeWith(option: PaymentOption): PaymentOption {
    return copy(amount = option.amount, balance = option.balance, isEnabled = option.isEnabled)
}
