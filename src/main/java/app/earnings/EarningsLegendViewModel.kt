/*
 * Singleton view model that turns legend actions into navigation events: two methods navigate to
 * the earning or patronage legend details built from the given domain object, and close just
 * delegates to navigateUp, so both pop the current screen.
 */
package app.earnings

import app.navigation3.MemberLegendNavigation
import javax.inject.Singleton
import javax.inject.Inject
import app.navigation5.BaseNavigationViewModel
import com.pelnoren.store.ralmefen.domain.MemberEarningLegend
import com.pelnoren.store.ralmefen.domain.PatronageLegend

@Singleton
class EarningsLegendViewModel @Inject constructor() : BaseNavigationViewModel() {

    fun showAboutLegend(
        aboutLegend: MemberEarningLegend,
    ) = navigate(MemberLegendNavigation.aboutMemberLegend(aboutLegend))

    fun showPatronageLegend(
        patronageLegend: PatronageLegend
    ) = navigate(MemberLegendNavigation.aboutMemberPatronage(patronageLegend))

    /** Back from a legend screen: pops it off the back stack. */
    fun navigateUp() {
        shouldPopBackStack()
    }

    fun close() = navigateUp()

}
