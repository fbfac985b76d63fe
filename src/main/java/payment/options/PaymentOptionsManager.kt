/*
 * Keeps the split of a payment's amount across the user's payment options and publishes each
 * change as a flow. updateAmount must run first for a new payment: it stores the amount and clears
 * the options. setPaymentMethods then builds options from the methods, giving only default methods
 * a share of the amount, and selectOption moves amounts between options. Each assignment to
 * currentOptions is mirrored into optionsState, whose null value observers never see.
 */
package payment.options

import app.modules.PaymentMethodSelector
import javax.inject.Inject
import app.money.Amount
import com.ixtafen.payment.data.PaymentMethod
import currency.CurrencyFormatter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import java.math.BigDecimal

/** One per process: the options screen and the method selector share the session's options. */
@javax.inject.Singleton
public class PaymentOptionsManager @Inject constructor(
    private val moneyFormatProvider: CurrencyFormatter,
    private val paymentMethodsManager: PaymentMethodSelector
) : PaymentOptionsRepository {

    /**
     * Starts at null, and null is filtered out in observeOptions, so collectors receive nothing
     * until options are built for a payment.
     */
    private val optionsState: MutableStateFlow<List<PaymentOption>?> = MutableStateFlow(null)
    override fun observeOptions(): Flow<List<PaymentOption>> = optionsState.filterNotNull()

    /**
     * Each write goes through this setter to keep optionsState in step; reads use the field
     * directly.
     */
    private var currentOptions: List<PaymentOption>? = null
        set(value) {
            field = value
            optionsState.value = value
        }

    /**
     * Building options before the first updateAmount throws UninitializedPropertyAccessException.
     */
    private lateinit var amount: Amount
    private var paymentId: String? = null

    override fun updateAmount(paymentId: String, amount: Amount) {
        // A repeated call for the same payment keeps the current options and ignores the new
        // amount.
        if (this.paymentId == paymentId) {
            return
        }
        this.paymentId = paymentId
        this.amount = amount
        // Clearing here means the next setPaymentMethods call has nothing to merge with, so
        // options from the previous payment do not carry over.
        this.currentOptions = null
    }

    override fun setPaymentMethods(paymentMethods: List<PaymentMethod>) {
        // Each rebuilt option whose id matches a current option is passed through mergeWith with
        // that option; the rest are kept as built.
        val newOptions = buildOptions(paymentMethods).map { newOption ->
            currentOptions?.firstOrNull { it.id == newOption.id }?.let { existingOption ->
                newOption.mergeWith(existingOption)
            } ?: newOption
        }
        currentOptions = newOptions
    }

    override fun selectOption(optionId: String) {
        // Unknown ids and disabled options leave the state unchanged.
        val option = currentOptions?.firstOrNull { it.id == optionId } ?: return
        if (!option.isEnabled) {
            return
        }
        // An option that already holds part of the amount hands it to the others; an option at
        // zero takes a share from them.
        if (option.hasPositiveAmount()) {
            applyFullOption(option)
        } else {
            applyPartialOption(option)
        }
    }

    private fun isAvailable(method: PaymentMethod): Boolean =
        paymentMethodsManager.isMethodUsable(method)

    // Only default methods receive what is left of the amount; all others start at zero.
    private fun buildOptions(paymentMethods: List<PaymentMethod>): List<PaymentOption> {
        // The BigDecimal is built from the string form of the amount's value.
        var availableBalanceForDefaultMethod = BigDecimal(amount.value.toString())
        val newOptions = mutableListOf<PaymentOption>()

        paymentMethods.forEach { method ->
            val newOption = when (method.type) {
                PaymentMethod.Type.BONUS -> method.fromPaymentMethod(
                    moneyFormatProvider,
                    isAvailable(method)
                )
                PaymentMethod.Type.LOYALTY_SUBSCRIPTION -> method.loyaltySubscriptionOption(
                    amount,
                    moneyFormatProvider,
                    isAvailable(method)
                )
                PaymentMethod.Type.CARD -> method.fromPaymentMethodWithBalance(amount)
                PaymentMethod.Type.EXTERNAL_CARD -> method.fromPaymentMethodSimple(amount)
                else -> null
            }

            // For example, with an amount of 100, if the first default option ends up at 60, the
            // next default option is capped at 40. Non-default options are capped at zero.
            val availableBalance = if (method.isDefault) {
                availableBalanceForDefaultMethod
            } else {
                BigDecimal.ZERO
            }
            val finalOption = newOption?.withAmountClampedToBalance(availableBalance)

            if (finalOption != null) {
                // Methods of types other than the four above give null and are skipped without
                // affecting the balance.
                availableBalanceForDefaultMethod -= finalOption.amount
                newOptions.add(finalOption)
            }
        }

        return newOptions
    }

    // Hands the option's amount over to the other selected options; nothing changes
    // if they cannot take all of it.
    private fun applyFullOption(option: PaymentOption) {
        val options: List<PaymentOption> = currentOptions.orEmpty()
            .filter { it.hasPositiveAmount() }
            .filter { it.id != option.id }
        // For example, releasing 30 when the first other option can grow by only 10 adds 10 to it
        // and 20 to the next, leaving zero.
        var remainingAmount = option.amount
        val newOptions = options.map { entryOption ->
            var newOption = entryOption
            if (remainingAmount > BigDecimal.ZERO) {
                val currentOptionValue = newOption.amount
                newOption = newOption.withAmountClampedToBalance(currentOptionValue + remainingAmount)
                val addedValue = newOption.amount - currentOptionValue
                remainingAmount -= addedValue
            }

            newOption
        }
        // If the other options could not absorb the whole amount, the method returns before any
        // state changes.
        if (remainingAmount > BigDecimal.ZERO) {
            return
        }

        currentOptions = currentOptions.orEmpty().map { newOption ->
            if (newOption.id != option.id) {
                val entryOption = newOptions.firstOrNull { it.id == newOption.id }
                entryOption?.let { newOption.mergeWith(it) } ?: newOption
            } else {
                // remainingAmount is no longer positive here, so the released option is set to it
                // instead of keeping its old share.
                newOption.withAmount(remainingAmount)
            }
        }
    }

    // Takes the option's share from the selected options, starting with the last one.
    private fun applyPartialOption(option: PaymentOption) {
        // The option gets the whole amount or its balance, whichever is smaller; for example, 40
        // for an amount of 100 and a balance of 40.
        val finalAmount = minAmount(BigDecimal(amount.value.toString()), BigDecimal(option.balance.value.toString()))
        var lostRefereceAlreadyUsedForDiscounts = finalAmount
        // The list is reversed, so the last options give up their share first; options at zero are
        // skipped.
        val options = currentOptions.orEmpty().reversed().filter { option -> option.hasPositiveAmount() }
        val modifiedConfig = options.map {
            var result: PaymentOption = it
            if (lostRefereceAlreadyUsedForDiscounts > BigDecimal(0)) {
                // For example, taking 40 from options holding 30 and then 25 leaves them at 0 and
                // 15.
                val referenceForItem = minAmount(lostRefereceAlreadyUsedForDiscounts, result.amount)
                lostRefereceAlreadyUsedForDiscounts -= referenceForItem
                result = result.withAmount(result.amount.subtract(referenceForItem))
            }

            result
        }

        // The list keeps its original order; each other option has its reduced copy merged in, and
        // the selected option is set to finalAmount.
        this.currentOptions = this.currentOptions.orEmpty().map { newOption ->
            if (newOption.id != option.id) {
                val entryOption = modifiedConfig.firstOrNull { it.id == newOption.id }
                entryOption?.let { newOption.mergeWith(it) } ?: newOption
            } else {
                newOption.withAmount(finalAmount)
            }
        }
    }
}
