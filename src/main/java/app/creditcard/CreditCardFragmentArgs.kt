/*
 * Holds the one required navigation argument for the credit card screen, a CreditCardEndpoint.
 * fromBundle rebuilds it from a Bundle, and equality and hashing depend on that value alone.
 */
package app.creditcard

import android.os.Bundle
import android.os.Parcelable
import com.ixtafen.paymentsettings.creditcard.CreditCardEndpoint
import java.io.Serializable
import kotlin.jvm.JvmStatic
import androidx.navigation.NavArgs

class CreditCardFragmentArgs(
    val endpoint: CreditCardEndpoint,
) : NavArgs {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CreditCardFragmentArgs) return false
        if (endpoint != other.endpoint) return false

        return true
    }

    override fun hashCode(): Int {
        var result = endpoint.hashCode()
        return result
    }

    override fun toString(): String {
        return "CreditCardFragmentArgs(endpoint=$endpoint)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CreditCardFragmentArgs {
            // The class loader is set before any value is read, so a Parcelable endpoint in the
            // bundle is unmarshalled with this class's loader.
            bundle.classLoader = CreditCardFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("endpoint")) {
                throw IllegalArgumentException("Required argument \"endpoint\" is missing and does not have an android:defaultValue")
            } else {
                val endpoint: CreditCardEndpoint
                // The endpoint type must be Parcelable or Serializable to be stored in a Bundle.
                // If it is neither, reading fails with UnsupportedOperationException.
                if (!Parcelable::class.java.isAssignableFrom(CreditCardEndpoint::class.java) &&
                    !Serializable::class.java.isAssignableFrom(CreditCardEndpoint::class.java)
                ) {
                    throw UnsupportedOperationException(CreditCardEndpoint::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                } else {
                    // A key that exists but maps to null is rejected here, apart from the
                    // missing-key case above, so endpoint is never null.
                    endpoint = bundle["endpoint"] as CreditCardEndpoint? ?: throw IllegalArgumentException("Argument \"endpoint\" is marked as non-null but was passed a null value.")
                }
                return CreditCardFragmentArgs(endpoint)
            }
        }
    }
}
