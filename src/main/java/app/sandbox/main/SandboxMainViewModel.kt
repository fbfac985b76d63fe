package app.sandbox.main

import android.content.Context
import app.compose.BaseViewModel
import app.sandbox.di.SettingsNavigator
import com.ixtafen.core.resources.TextResource
import com.ixtafen.core.resources.toTextResource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map

class SandboxMainViewModel(
    private val context: Context,
    private val navigator: SettingsNavigator,
) : BaseViewModel<SandboxMainUiState>(), SandboxMainListener {

    private val queryState = MutableStateFlow("")

    /**
     * The item list is rebuilt and re-sorted for every query. Until the first mapping runs, the
     * initial state has an empty title and no items.
     */
    override val uiState: StateFlow<SandboxMainUiState> = queryState
        .map { query ->
            SandboxMainUiState(
                title = TextResource.fromString("Sandbox Main"),
                items = buildItems().filter { item ->
                    if (query.isNotEmpty()) {
                        // Titles are resolved against the context and matched case-insensitively.
                        // "alert" and "ALERTS" both match "Alerts".
                        item.title.resolve(context).contains(
                            other = query,
                            ignoreCase = true,
                        )
                    } else {
                        true
                    }
                },
                query = query,
            )
        }.asState(
            SandboxMainUiState(
                title = TextResource.empty(),
                items = emptyList(),
                query = "",
            ),
        )

    private fun buildItems(): List<SandboxMainItem> {
        // The order of these calls does not matter, because the list is sorted by resolved title.
        // That String sort is case-sensitive, so uppercase letters sort before lowercase.
        return buildList {
            addItem("Dev Configs" to navigator::showDevConfigs)
            addItem("Buttons" to navigator::showButtonsScreen)
            addItem("InputFields" to navigator::showInputFieldsScreen)
            addItem("Alerts" to navigator::showAlertsScreen)
            addItem("Data Holder" to navigator::showDataHolderScreen)
            addItem("Date Time Formats" to navigator::showDateTimeScreen)
            addItem("Money & Amounts" to navigator::showMoneyScreen)
            addItem("Text Appearances" to navigator::showTextAppearancesScreen)
            addItem("Banners" to navigator::showBannersScreen)
            addItem("Themes" to navigator::showThemesScreen)
            addItem("Illustrations" to navigator::showIllustrationsScreen)

            addItem("External Navigation" to navigator::showNavigationScreen)
            addItem("Authentication (Platform)" to navigator::showAuthScreen)
            addItem("Notifications" to navigator::showNotificationsScreen)
            addItem("Permissions" to navigator::showPermissionsScreen)
            addItem("Snackbars" to navigator::showSnackbarsScreen)
            addItem("Hints" to navigator::showHintScreen)
            addItem("Deeplinks" to navigator::showDeeplinksScreen)
            addItem("Logging" to navigator::showLoggingScreen)
            addItem("App Updater" to navigator::showAppUpdaterScreen)
            addItem("App Review" to navigator::showAppReviewScreen)
            addItem("Compose Core UI" to navigator::showComposeCoreUIScreen)
            addItem("Empty State" to navigator::showEmptyStateScreen)
            addItem("Screen Display Mode" to navigator::showScreenDisplayModeScreen)
            addItem("System Ui" to navigator::showSystemUiScreen)
            addItem("Web Redirects" to navigator::showWebRedirectScreen)
            addItem("Chain Logos" to navigator::showChainLogosScreen)
        }.sortedBy { it.title.resolve(context).toString() }
    }

    /**
     * Pairs a plain label with its click handler and wraps the label as a TextResource.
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
        navigator.close()
    }

    override fun onFilterChanged(value: String) {
        // Trimming makes a whitespace-only query empty, so every item is shown. Because
        // MutableStateFlow skips equal values, adding a trailing space emits nothing new.
        queryState.value = value.trim()
    }
}
