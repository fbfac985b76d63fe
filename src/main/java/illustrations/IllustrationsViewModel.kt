/*
 * Fills a bindable item list when the view model expands: each id from TabIds becomes an Int, is
 * resolved to an entry name through ResourceLookup, and is wrapped with that name in a ListItem.
 */
package illustrations

import app.model.color.ResourceLookup
import app.observable.resettingBindable
import app.sandbox.di.BindingIds
import com.ixtafen.core.arch.mvvm.BaseViewModel
import listadapter.DiffItem

class IllustrationsViewModel @javax.inject.Inject constructor(
    private val illustrations: TabIds,
    private val metaResources: ResourceLookup
) : BaseViewModel<Any>() {

    private val itemsDelegate = resettingBindable<List<DiffItem>>(emptyList(), BindingIds.ItemsSource)

    var items by itemsDelegate

    override fun onExpand() {
        super.onExpand()

        // Each expand replaces the whole list rather than appending to it.
        items = illustrations
            .ids
            .map { id ->
                val intId = id.toInt()
                val entryName = metaResources.getEntryName(intId)
                timber.log.Timber.d("onActive: item label: $entryName")
                ListItem(entryName, intId)
            }
    }
}
