package app.feed

import com.ixtafen.core.arch.mvvm.BaseViewModel
import io.reactivex.disposables.CompositeDisposable
import app.navigation5.LinkOpener
import listadapter.DiffItem
import app.observable.bindable
import app.observable.resettingBindable
import app.model.color.ResourceDimensions
import ui.R

/**
 * Base view model for the news feed viewmodels.
 *
 * @param dimenResources the resources for dimensions
 * @property items the change list of items. Only updated on change of lists not on manual invocation of [notifyChanged] or partial modifications.
 */
abstract class NewsFeedViewModel<C>(
    dimenResources: ResourceDimensions,
    private val externalNavigator: LinkOpener,
) : BaseViewModel<C>() {

    /**
     * Scroll position passed to the UI.
     */
    var newsFeedScrollPosition: Int by resettingBindable(
        defaultValue = 0,
        bindableFieldId = NewsFeedIds.SCROLL_POSITION
    )
        private set

    /**
     * Whether the UI should smoothly scroll to the top.
     */
    var newsFeedSmoothScrollTop: Boolean by bindable(
        defaultValue = false,
        bindableFieldId = NewsFeedIds.SMOOTH_SCROLL_TOP,
        onlyDistinct = false
    )
        protected set

    /**
     * Spacing to be used between items.
     */
    open val spacing: Int = dimenResources.getDimensionPixelSize2(R.dimen.feed_spacing)

    var items: List<DiffItem> = emptyList()
        private set

    /**
     * Variable that can be set with a scroll listener.
     */
    var scrollListener: ((Boolean) -> Unit)? = null

    /**
     * Callback that stores the second index it receives as [newsFeedScrollPosition].
     */
    val scrollAction: (Int, Int) -> Unit = { _, newIndex ->
        newsFeedScrollPosition = newIndex
    }

    /**
     * [CompositeDisposable] whose disposables are released in [onDecrement].
     */
    private val disposables = CompositeDisposable()

    /**
     * Open the given [url].
     */
    protected fun openUrl(url: String, openExternal: Boolean) {
        // When openExternal is true the URL goes to openUrl; otherwise it opens inside the web
        // wrapper.
        if (openExternal) externalNavigator.openUrl(url) else externalNavigator.openUrlWebWrapper(
            url
        )
    }

    /**
     * Triggered whenever the value of [items] is updated.
     * Passes the [items] that represent the new list of items.
     *
     * Note that it will not be triggered on other functions of notification, *i.e. [notifyChanged]*.
     */
    open fun onItemsChanged(items: List<DiffItem>) {
        // Nothing
    }

    /**
     * Requests a smooth scroll to the top if [newsFeedScrollPosition] is past the first item,
     * and in that case returns `true`.
     */
    fun scrollToTopIfNeeded(): Boolean {
        // A position of 0 means the list is already at the top, so no scroll is requested and the
        // flag is left as it was.
        return if (newsFeedScrollPosition > 0) {
            newsFeedSmoothScrollTop = true
            true
        } else {
            false
        }
    }

    override fun onDecrement() {
        super.onDecrement()
        // Clears any pending smooth-scroll request so it does not carry over to the next time the
        // view model is used.
        newsFeedSmoothScrollTop = false
        disposables.clear()
    }

    /**
     * Replaces [items] with the given list if it is not equal to the current one,
     * then notifies the change and invokes [onItemsChanged].
     */
    protected fun setItems(items: List<DiffItem>) {
        // List equality compares the elements in order, so an equal list triggers neither the
        // notification nor onItemsChanged.
        if (items == this.items) return

        // The field is assigned before notifying, so observers that read items see the new list.
        // Subclasses get onItemsChanged after the notification.
        this.items = items
        notifyPropertyChanged(NewsFeedIds.ITEMS)
        onItemsChanged(items)
    }
}
