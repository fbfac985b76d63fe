/*
 * Base for list screens: subclasses supply a title and set items and isInProgress, which are held
 * in bindable delegates keyed by BindingIds.items and BindingIds.inProgress; goBack hands back
 * navigation to the navigator.
 */
package profile.ui

import androidx.databinding.Bindable
import app.navigation5.BaseNavigationViewModel
import app.observable.bindable
import app.statements.BindingIds
import com.ixtafen.core.arch.mvvm.BaseViewModel
import com.ixtafen.core.resources.TextResource
import listadapter.DiffItem

abstract class ListViewModel<C>(
    open val navigator: BaseNavigationViewModel,
) : BaseViewModel<C>() {

    @get:Bindable
    var items: List<DiffItem> by bindable(listOf(), BindingIds.items)
        /**
         * Only subclasses may replace the list; views read it through the Bindable getter.
         */
        protected set

    @get:Bindable
    var isInProgress: Boolean by bindable(false, BindingIds.inProgress)
        protected set

    abstract val title: TextResource

    fun goBack() {
        navigator.shouldPopBackStack()
    }
}
