/*
 * Backs the about-legend screen: showLegend copies one MemberEarningLegend into bindable
 * properties keyed by BR ids, and navigateBack hands navigation to the injected
 * EarningsLegendViewModel.
 */
package app.ralmefen.about

import app.earnings.EarningsLegendViewModel
import javax.inject.Inject
import app.ralmefen.BR
import app.ralmefen.R
import app.observable.bindable
import com.pelnoren.store.ralmefen.domain.MemberEarningLegend
import com.ixtafen.core.arch.mvvm.BaseViewModel
import com.ixtafen.core.resources.TextResource

class AboutMemberLegendViewModel @Inject constructor(
  private val navigator: EarningsLegendViewModel
) : BaseViewModel<Any>() {

  /**
   * Each property starts empty, and its private setter means only code in this class can change
   * it, which here is showLegend.
   */
  var titleText: TextResource by bindable(TextResource.factory.empty, BR.titleText)
    private set
  var descriptionText: TextResource by bindable(TextResource.factory.empty, BR.descriptionText)
    private set
  var noteText: TextResource by bindable(TextResource.factory.empty, BR.noteText)
    private set
  var detailsItems: List<TierDetailsItem> by bindable(emptyList(), BR.detailsItems)
    private set

  fun showLegend(aboutLegend: MemberEarningLegend) {
    descriptionText = aboutLegend.description
    titleText = aboutLegend.title
    // Each legend detail becomes one TierDetailsItem, so an empty details list gives no rows.
    detailsItems = aboutLegend.details.map { legend ->
      TierDetailsItem(
        title = legend.title,
        description = legend.description,
        cashEarningsPercentage = legend.cashEarningsPercentage
      )
    }
    // The note is placed into the note_bold string and the result is then read as HTML.
    noteText = TextResource.factory.ofString(R.string.note_bold, aboutLegend.note).toHtml()
  }

  fun navigateBack() {
    navigator.navigateUp()
  }
}
