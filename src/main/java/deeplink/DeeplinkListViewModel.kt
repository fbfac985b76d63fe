/*
 * When the view model expands, it builds the deeplink list. Each link from DeeplinkProvider
 * becomes a DeeplinkItem whose click opens the edited URL through LinkOpener.
 */
package deeplink

import app.navigation5.LinkOpener
import app.observable.bindable
import app.sandbox.BR
import com.ixtafen.core.arch.mvvm.BaseViewModel
import listadapter.DiffItem

class DeeplinkListViewModel @javax.inject.Inject constructor(
    private val deepLinks: DeeplinkProvider,
    private val externalNavigator: LinkOpener,
) : BaseViewModel<Any>() {

    /**
     * Setter notifies BR.deepLinks; only this class replaces the list.
     */
    var items: List<DiffItem> by bindable(listOf(), BR.deepLinks)
        private set

    /**
     * Each expand rebuilds items from scratch, discarding edits made in earlier rows.
     */
    override fun onExpand() {
        super.onExpand()

        items = deepLinks.getDeepLinks().map { deepLink ->
            DeeplinkItem(
                label = deepLink.name,
                url = deepLink.uri.toString(),
            ) { url -> externalNavigator.openUrl(url) }
        }
    }
}
