/*
 * Wraps a NavDirections to carry extra navigation arguments, reusing the wrapped action id and
 * merging both argument bundles into one.
 */
package app.navigation5

import android.os.Bundle
import androidx.navigation.NavDirections

class ExtendedNavDirections(
    private val navDirections: NavDirections,
    val extendedArgs: ExtendedNavDirectionsArgs
) :
    NavDirections {
    /**
     * A new Bundle is built on each read; keys from extendedArgs are put last, so they overwrite
     * same-named keys from the wrapped directions.
     */
    override val arguments: Bundle
        get() = Bundle().apply {
            putAll(navDirections.arguments)
            putAll(extendedArgs.toBundle())
        }
    override val actionId: Int = navDirections.actionId

    override fun toString(): String {
        return "ExtendedNavDirections(navDirections=$navDirections, extendedArgs=$extendedArgs)"
    }
}
