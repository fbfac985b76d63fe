/*
 * Exposes published section items and a loading flag. Each lifecycle callback runs the base
 * handling first and then the same callback on each child view model.
 */
package sections

import com.ixtafen.core.arch.mvvm.BaseViewModel
import listadapter.DiffItem

/**
 * View model to hold section items. Lifecycle callbacks are forwarded to its
 * child view models.
 */
abstract class SectionedViewModel : BaseViewModel<Any>() {
    var sectionItems: List<DiffItem> by published(emptyList())
        private set
    var isLoading: Boolean by published(false)

    override fun onDecrement() {
        super.onDecrement()
        childViewModels.forEach { it.onDecrement() }
    }

    override fun onActive() {
        super.onActive()
        childViewModels.forEach { it.onActive() }
        // Runs on every activation, only after all children have received onActive.
        loadSections()
    }

    override fun onDestroy() {
        super.onDestroy()
        childViewModels.forEach { it.onDestroy() }
    }

    protected val childViewModels: List<ChildViewModel>
        get() {
            throw NullPointerException()
        }

    abstract fun loadSections()
}
