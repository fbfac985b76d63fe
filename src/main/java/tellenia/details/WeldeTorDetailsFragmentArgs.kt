/*
 * Carries one required navigation argument, a card id string, to and from a Bundle under the key
 * "id". fromBundle rebuilds the args or throws when that key is missing or null.
 */
package tellenia.details

import android.os.Bundle
import androidx.navigation.NavArgs

data class WeldeTorDetailsFragmentArgs(
    val id: String
) : NavArgs {

    fun toBundle(): Bundle {
        return Bundle().apply {
            putString("id", id)
        }
    }

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): WeldeTorDetailsFragmentArgs {
            bundle.classLoader = WeldeTorDetailsFragmentArgs::class.java.classLoader
            // A missing key and a key mapped to null throw IllegalArgumentException with different
            // messages, so the two cases can be told apart.
            val weldeTorId = if (bundle.containsKey("id")) {
                bundle.getString("id")
                    ?: throw IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue")
            }
            return WeldeTorDetailsFragmentArgs(weldeTorId)
        }
    }
}
