/*
 * Rebuilds the selector screen's navigation argument, an array of payment option ids, from a
 * Bundle, and gives it equality, hashing and a readable string form.
 */
package payment.options.selector

import android.os.Bundle
import androidx.navigation.NavArgs

data class ExtraPaymentMethodSelectorFragmentArgs(
    val paymentOptionIds: Array<String>,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ExtraPaymentMethodSelectorFragmentArgs {
            bundle.setClassLoader(ExtraPaymentMethodSelectorFragmentArgs::class.java.classLoader)
            // A missing key and a key stored with a null value both throw
            // IllegalArgumentException, each with its own message, so the args never hold a null
            // array.
            if (!bundle.containsKey("paymentOptionIds")) {
                throw IllegalArgumentException("Required argument \"paymentOptionIds\" is missing and does not have an android:defaultValue")
            }
            return ExtraPaymentMethodSelectorFragmentArgs(
                bundle.getStringArray("paymentOptionIds")
                    ?: throw IllegalArgumentException("Argument \"paymentOptionIds\" is marked as non-null but was passed a null value."),
            )
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExtraPaymentMethodSelectorFragmentArgs) return false
        // The array is compared by reference, not by content.
        if (paymentOptionIds != other.paymentOptionIds) return false

        return true
    }

    override fun hashCode(): Int {
        return paymentOptionIds.contentHashCode()
    }

    override fun toString(): String {
        // contentToString prints the ids themselves, such as [a, b], rather than the array's
        // identity.
        return "ExtraPaymentMethodSelectorFragmentArgs(paymentOptionIds=${paymentOptionIds.contentToString()})"
    }
}
