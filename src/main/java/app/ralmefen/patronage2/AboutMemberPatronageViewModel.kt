/*
 * Holds the bindable texts and detail rows for a patronage explanation screen. showPatronageLegend
 * fills all three from a PatronageLegend, and navigateBack hands closing over to the injected
 * navigator.
 */
package app.ralmefen.patronage2

import androidx.databinding.Bindable
import javax.inject.Inject
import app.earnings.EarningsLegendViewModel
import app.ralmefen.BR
import app.ralmefen.R
import app.observable.bindable
import com.pelnoren.store.ralmefen.domain.PatronageLegend
import com.ixtafen.core.arch.mvvm.BaseViewModel
import com.ixtafen.core.resources.TextResource
import com.ixtafen.core.resources.TextResource.Companion.toText

class AboutMemberPatronageViewModel @Inject constructor(
        private val navigator: EarningsLegendViewModel
): BaseViewModel<Any>() {

    /**
     * The setters are private, so these properties change only through showPatronageLegend.
     */
    @get:Bindable
    var descriptionText by bindable<TextResource>(TextResource.empty, BR.descriptionText)
        private set
    @get:Bindable
    var noteText by bindable<TextResource>(TextResource.empty, BR.noteText)
        private set
    @get:Bindable
    var detailsItems by bindable<List<PatronageDetailItem>>(emptyList(), BR.detailsItems)
        private set

        fun showPatronageLegend(patronageLegend: PatronageLegend) {
        descriptionText = patronageLegend.description.toText()
        // Each legend detail becomes one PatronageDetailItem, in the same order.
        detailsItems = patronageLegend.details.map { details ->
            details.run {
                PatronageDetailItem(
                        value = value,
                        description = description
                )
            }
        }
        // The note is passed as a format argument into the R.string.patronage_note resource
        // instead of being shown as it is.
        noteText = TextResource.format(R.string.patronage_note, patronageLegend.note)
    }

    //
    // Navigation
    //

    fun navigateBack() {
        navigator.close()
    }
}
