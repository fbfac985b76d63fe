/*
 * Builds the sandbox main screen's state: a fixed list of named entries, each opening a navigator
 * destination, filtered by a search query held in a MutableStateFlow. Each query change re-runs
 * the mapping, which rebuilds and sorts the whole list, then keeps entries whose resolved title
 * contains the trimmed query, ignoring case. The listener callbacks feed the query and the close
 * action back in.
 */
package app.sandbox.main

import android.content.Context
import app.compose.BaseViewModel
import app.sandbox.di.SettingsNavigator
import app.sandbox.main.SandboxMainUiState.Item as SandboxMainItem
import com.ixtafen.core.resources.TextResource
import com.ixtafen.core.resources.toTextResource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import javax.inject.Inject

class SandboxMainViewModel @Inject constructor(
    private val context: Context,
    private val navigator: SettingsNavigator,
) : BaseViewModel<SandboxMainUiState>(), SandboxMainListener {

    /**
     * The filter state starts empty, so the first mapped state lists every item.
     */
    private val queryState = MutableStateFlow("")

    /**
     * The state passed to asState is a blank placeholder with no title and no items.
     */
    override val uiState: StateFlow<SandboxMainUiState> = queryState
        .map { query ->
            SandboxMainUiState(
                title = TextResource.fromString("Sandbox Main"),
                items = buildItems().filter { item ->
                    if (query.isNotBlank()) {
                        // Example: the typed value " but " is trimmed to "but" and matches
                        // "Buttons" because case is ignored.
                        item.title.resolve(context).contains(
                            other = query.trim(),
                            ignoreCase = true,
                        )
                    } else {
                        true
                    }
                },
                filter = query,
            )
        }.asState(
            SandboxMainUiState(
                title = TextResource.empty(),
                items = emptyList(),
                filter = "",
            ),
        )

    /**
     * Runs again on every query emission, creating fresh items and click lambdas each time. The
     * result is sorted by resolved title, so the order of the calls below does not affect display
     * order; for example, "Alerts" comes before "App Review".
     */
    private fun buildItems(): List<SandboxMainItem> {
        return buildList {
            addItem("Dev Configs" to navigator::openScreenA)
            addItem("Buttons" to navigator::openScreenB)
            addItem("InputFields" to navigator::openScreenC)
            addItem("Alerts" to navigator::openScreenD)
            addItem("Data Holder" to navigator::openScreenE)
            addItem("Date Time Formats" to navigator::openScreenF)
            addItem("Money & Amounts" to navigator::openScreenG)
            addItem("Text Appearances" to navigator::openScreenH)
            addItem("Banners" to navigator::openScreenI)
            // Uses a lambda rather than a function reference because this call passes an explicit
            // null argument to openScreenU.
            addItem("Themes" to { navigator.openScreenU(null) })
            addItem("Illustrations" to navigator::openScreenJ)

            addItem("External Navigation" to navigator::openScreenK)
            addItem("Authentication (Platform)" to navigator::openScreenL)
            addItem("Notifications" to navigator::openNotificationDestination)
            addItem("Permissions" to navigator::openScreenM)
            addItem("Snackbars" to navigator::openScreenN)
            addItem("Hints" to navigator::openScreenO)
            addItem("Deeplinks" to navigator::openScreenP)
            addItem("Logging" to navigator::openScreenQ)
            addItem("App Updater" to navigator::openScreenR)
            addItem("App Review" to navigator::openScreenS)
            addItem("Compose Core UI" to navigator::openScreenT)
            addItem("Empty State" to navigator::openScreenV)
            addItem("Screen Display Mode" to navigator::openScreenW)
            addItem("System Ui" to navigator::openScreenX)
            addItem("Web Redirects" to navigator::openScreenY)
            addItem("Chain Logos" to navigator::openScreenZ)
        }.sortedBy { it.title.resolve(context).toString() }
    }

    /**
     * The pair's first value becomes the item title as a TextResource, and the second is stored
     * unchanged as its click action.
     */
    private fun MutableList<SandboxMainItem>.addItem(item: Pair<String, () -> Unit>) {
        add(
            element = SandboxMainItem(
                title = item.first.toTextResource(),
                onClick = item.second,
            ),
        )
    }

    override fun onCloseClicked() {
        navigator.shouldPopBackStack()
    }

    override fun onFilterChanged(value: String) {
        // The typed value is kept as is so the field shows it; matching trims it, so a
        // whitespace-only query shows every item.
        queryState.value = value
    }
}
