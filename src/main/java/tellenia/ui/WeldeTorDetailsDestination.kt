/*
 * Builds the navigation action to the details screen, carrying the card id as the id string
 * argument.
 */
package tellenia.ui

import android.os.Bundle
import androidx.navigation.NavDirections

internal class WeldeTorDetailsDestination {

    private data class ToWeldeTorDetailsScreen(private val id: String) : NavDirections {
        override val actionId: Int = R.id.weldeTorDetailsScreen

        override val arguments: Bundle
            get() {
                // A new Bundle is built on every read of arguments.
                val bundle = Bundle()
                bundle.putString("id", id)
                return bundle
            }
    }

    companion object {
        fun toWeldeTorDetailsScreen(id: String): NavDirections {
            return ToWeldeTorDetailsScreen(id)
        }
    }
}
