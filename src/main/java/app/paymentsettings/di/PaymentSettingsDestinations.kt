/*
 * Navigation directions for the payment settings flow. Each companion factory wraps its argument
 * in a private data class that implements NavDirections, pairing a fixed action id with a Bundle
 * built on demand. Each arguments getter picks putParcelable or putSerializable by checking the
 * argument's declared class. When neither interface applies it throws, so an unsupported type
 * fails only when the arguments are read.
 */
package app.paymentsettings.di

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.ixtafen.paymentsettings.creditcard.CreditCardEndpoint
import com.ixtafen.paymentsettings.pin.PinCodeType
import java.io.Serializable

class PaymentSettingsDestinations {
    private data class ToChangePinCodeScreen(
        val pinCodeType: PinCodeType
    ) : NavDirections {
        override val actionId: Int = R.id.toChangePinCodeScreen

        /**
         * A new Bundle is built on every read, so changes made to a returned Bundle are not kept
         * between reads.
         */
        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                // The check is on the declared class, not the runtime value; a Kotlin enum class
                // takes the Serializable branch because Java enums implement Serializable.
                if (Parcelable::class.java.isAssignableFrom(PinCodeType::class.java)) {
                    result.putParcelable("pinCodeType", this.pinCodeType as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(PinCodeType::class.java)) {
                    result.putSerializable("pinCodeType", this.pinCodeType as Serializable)
                } else {
                    // Thrown from the getter, so creating the directions succeeds and the failure
                    // only appears when arguments is read.
                    throw UnsupportedOperationException(
                        PinCodeType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                return result
            }
    }

    /**
     * Follows the same bundling pattern as above, storing the endpoint under the key endpoint for
     * the credit card action.
     */
    private data class ToCreditCardScreen(
        val endpoint: CreditCardEndpoint
    ) : NavDirections {
        override val actionId: Int = R.id.toCreditCardScreen

        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(CreditCardEndpoint::class.java)) {
                    result.putParcelable("endpoint", this.endpoint as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(CreditCardEndpoint::class.java)) {
                    result.putSerializable("endpoint", this.endpoint as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        CreditCardEndpoint::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                return result
            }
    }

    private data class ToPinCodeChangedScreen(
        val pinCodeType: PinCodeType
    ) : NavDirections {
        override val actionId: Int = R.id.toPinCodeChangedScreen

        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(PinCodeType::class.java)) {
                    result.putParcelable("pinCodeType", this.pinCodeType as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(PinCodeType::class.java)) {
                    result.putSerializable("pinCodeType", this.pinCodeType as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        PinCodeType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                return result
            }
    }

    /**
     * Callers only ever get the NavDirections interface, since the data classes are private; data
     * class equality makes two directions with equal arguments compare equal.
     */
    companion object {
        fun toChangePinCodeScreen(pinCodeType: PinCodeType): NavDirections = ToChangePinCodeScreen(pinCodeType)

        fun toCreditCardScreen(endpoint: CreditCardEndpoint): NavDirections = ToCreditCardScreen(endpoint)

        fun toPinCodeChangedScreen(pinCodeType: PinCodeType): NavDirections = ToPinCodeChangedScreen(pinCodeType)
    }
}
