/*
 * Carries the screen's one required SystemUiAppearance to and from a Bundle, as a Serializable
 * under the key "appearance".
 */
package app.telleNia

import android.os.Bundle
import androidx.navigation.NavArgs
import com.ixtafen.core.ui.SystemUiAppearance

/** Navigation arguments of the stamp cards by chain: the system UI appearance (required). */
data class TelleNiaByChainOverviewFragmentArgs(
    val appearance: SystemUiAppearance,
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putSerializable("appearance", appearance) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TelleNiaByChainOverviewFragmentArgs {
            // Sets the class loader first so that the Serializable can be resolved from this app's
            // classes.
            bundle.classLoader = TelleNiaByChainOverviewFragmentArgs::class.java.classLoader
            // A missing or null value throws IllegalArgumentException with this message.
            val appearance = requireNotNull(bundle.getSerializable("appearance") as SystemUiAppearance?) {
                "Required argument \"appearance\" is missing"
            }
            return TelleNiaByChainOverviewFragmentArgs(appearance)
        }
    }
}
