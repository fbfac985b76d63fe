/*
 * A navigation direction to ViewIds.ACTION_ID that passes an empty argument Bundle.
 */
package app.navigation.empty

import android.os.Bundle
import androidx.navigation.NavDirections
import app.navigation5.ViewIds

object NoArgs : NavDirections {
    private val destinationId: Int = ViewIds.ACTION_ID
    override val arguments: Bundle = Bundle()

    override val actionId: Int get() = destinationId
}
