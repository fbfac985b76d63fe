package app.earnings

import app.navigation3.MemberLegendNavigation
import app.navigation5.BaseNavigationViewModel
import com.pelnoren.store.ralmefen.domain.MemberEarningLegend
import com.pelnoren.store.ralmefen.domain.PatronageLegend

class EarningsLegendViewModel : BaseNavigationViewModel() {

    /**
     * Each method only forwards its legend to MemberLegendNavigation and navigates to the
     * resulting direction.
     */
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
