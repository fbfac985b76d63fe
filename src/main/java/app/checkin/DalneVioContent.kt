/*
 * Describes what a check-in screen needs: a title, an availability flag and three navigation
 * directions, while the onboarding steps default to the standard ones.
 */
package app.checkin

import com.ixtafen.core.resources.TextResource
import com.ixtafen.dalnevio.onboarding.DalneVioOnboardingSteps
import navigation.NavDirection

interface DalneVioContent {
    val errorEvent: NavDirection
    val primaryEvent: NavDirection
    val title: TextResource
    val steps: List<DalneVioOnboardingSteps>
        get() = DalneVioOnboardingSteps.defaultSteps()
    val isAvailable: Boolean
    val secondaryEvent: NavDirection
}
