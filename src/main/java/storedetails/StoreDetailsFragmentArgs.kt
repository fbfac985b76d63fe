/*
 * Reads the required storeId navigation argument from a Bundle. It throws IllegalArgumentException
 * when the key is absent or maps to null, so a built instance always holds a non-null id.
 */
package storedetails

import androidx.navigation.NavArgs
import android.os.Bundle

data class StoreDetailsFragmentArgs(
        val storeId: String
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): StoreDetailsFragmentArgs {
            // The class loader is set before reading so the bundle unparcels with this app's
            // classes.
            bundle.setClassLoader(StoreDetailsFragmentArgs::class.java.classLoader)
            val __storeId : String?
            if (bundle.containsKey("storeId")) {
                __storeId = bundle.getString("storeId")
                if (__storeId == null) {
                    throw IllegalArgumentException("Argument \"storeId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"storeId\" is missing and does not have an android:defaultValue")
            }
            return StoreDetailsFragmentArgs(__storeId)
        }
    }
}
