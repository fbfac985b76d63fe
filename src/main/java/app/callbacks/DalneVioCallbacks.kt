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
     * The title is the user id as text, or empty text when there is no user id.
     */
    override fun getTitle(): TextResource =
        userRepository.getUserId()?.let { TextResource.fromString(it) } ?: TextResource.empty()

    override fun getPrimaryEvent(): NavDirections = appDirectionsProvider.openCheckInOrFallback()

    override fun getSecondaryEvent(): NavDirections = appDirectionsProvider.openDalneVio()

    override fun getErrorEvent(): NavDirections = appDirectionsProvider.openPaymentDestination()

    /**
     * Always reports available, because no condition is checked.
     */
    override fun isAvailable(): Boolean = true
}
