package app.onboarding

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import app.screen.BindingVariables
import com.ixtafen.core.resources.TextResource

/**
 * The wizard dialog's pages and where the user is in them. The next button advances a page and
 * finishes on the last; the close action dismisses. Both hand the result to onFinish.
 */
class OnboardingViewModel(
    @get:Bindable val pages: List<OnboardingPageModel>,
    private val onFinish: (WizardResult) -> Unit,
) : BaseObservable(), ScrollHandler {

    @get:Bindable
    var currentPage: Int = 0
        private set(value) {
            if (field == value) return
            field = value
            pages.forEachIndexed { index, page -> page.isSelected = index == value }
            notifyPropertyChanged(BindingVariables.currentPage)
            notifyPropertyChanged(BindingVariables.activeDot)
            notifyPropertyChanged(BindingVariables.buttonText)
        }

    val pageCount: Int
        get() = pages.size

    /**
     * Not bindable: the binding reads it with the whole model (its firstPage id is the any-property id), and a
     * whole-model rebind gives the pager a new adapter, which would show page 1 again.
     */
    val firstPage: Boolean
        get() = currentPage == 0

    @get:Bindable
    val activeDot: Int
        get() = currentPage

    @get:Bindable
    val buttonText: TextResource
        get() = pages.getOrNull(currentPage)?.button ?: TextResource.empty

    /** Told by the pager when the user swipes to a page. */
    val onPageSelected: (Int) -> Unit = { currentPage = it }

    @get:Bindable
    var fadeOffset: Float = 0f
        private set

    @get:Bindable
    var fadeAlpha: Float = 0f
        private set

    @get:Bindable
    var toolbarElevation: Float = 0f
        private set

    @get:Bindable
    var toolbarTranslationZ: Float = 0f
        private set

    init {
        pages.firstOrNull()?.isSelected = true
    }

    fun onAdvance() {
        if (currentPage >= pages.lastIndex) {
            onFinish(WizardResult.ShowAllSteps)
        } else {
            currentPage += 1
        }
    }

    fun onDismiss() {
        onFinish(WizardResult.ShowUpToStep(currentPage))
    }

    /**
     * A page's content scrolled: the toolbar lifts and the bottom fade shows while it is scrolled.
     */
    override fun bindContent(content: OnboardingContent) {
        if (!content.isSelected) return
        val scrolled = content.progress > 0f
        toolbarElevation = if (scrolled) 4f else 0f
        toolbarTranslationZ = toolbarElevation
        fadeAlpha = if (scrolled) 1f - content.progress.coerceAtMost(1f) else 1f
        notifyPropertyChanged(BindingVariables.toolbarElevation)
        notifyPropertyChanged(BindingVariables.toolbarTranslationZ)
        notifyPropertyChanged(BindingVariables.fadeAlpha)
    }
}
