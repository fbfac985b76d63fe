/*
 * Supplies DalneVio content. The title is the current user ID, or empty when there is none. The
 * three events map to the check-in, DalneVio and payment destinations, and each is built anew on
 * every read.
 */
package app.callbacks

import androidx.navigation.NavDirections
import app.checkin.DalneVioContent
import app.navigation4.AppNavigator
import auth.session.UserSession
import com.ixtafen.core.resources.TextResource

internal class DalneVioCallbacks(
    private val appDirectionsProvider: AppNavigator,
    private val userRepository: UserSession,
) : DalneVioContent {
    /**
     * Read on each access, so it follows the session's current user.
     */
    override val title: TextResource
        get() = userRepository.userId?.let { TextResource.fromString(it) } ?: TextResource.empty()

    override val primaryEvent: NavDirections get() = appDirectionsProvider.openCheckInOrFallback()

    override val secondaryEvent: NavDirections get() = appDirectionsProvider.openDalneVio()

    override val errorEvent: NavDirections get() = appDirectionsProvider.openPaymentDestination()

    override val isAvailable: Boolean get() = true
}
