/*
 * Holds the content of one onboarding page and exposes a bindable scrollToTop flag that
 * requestScrollToTop raises; nothing here sets it back to false.
 */
package app.onboarding

import androidx.databinding.BaseObservable
import app.observable.bindable
import app.screen.BindingVariables
import app.tracking.TrackingPage
import com.ixtafen.core.resources.TextResource
import listadapter.DiffItem

class OnboardingPageModel(
  val illustration: Illustration,
  val title: TextResource,
  val description: TextResource,
  val button: TextResource,
  val trackingPage: TrackingPage? = null
) : BaseObservable(), DiffItem, OnboardingContent {

  var scrollToTop: Boolean by bindable(false, BindingVariables.scrollToTop, false)
    private set

  override var isSelected = false

  override var progress = 0F

  /** The binding's read of scrollToTop. */
  fun readScrollToTop(): Boolean = scrollToTop

  fun requestScrollToTop() {
    scrollToTop = true
  }

  /**
   * Any two page models count as the same content, so only item identity decides diffs.
   */
  override fun hasSameContentAs(diffableItem: DiffItem): Boolean = diffableItem is OnboardingPageModel

  /**
   * Not a data class, so == is reference identity and a new instance is a different item.
   */
  override fun isSameItemAs(diffableItem: DiffItem): Boolean = diffableItem is OnboardingPageModel && diffableItem == this
}
