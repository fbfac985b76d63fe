/*
 * Shows the root Compose sandbox menu under a toolbar whose back arrow calls the view model's
 * onCloseClicked. Each menu entry is wired to one SettingsNavigator method, so choosing an entry
 * opens the matching sandbox page through the navigator, not from this fragment.
 */
package com.ixtafen.sandbox.screens.compose

import androidx.compose.runtime.Composable
import app.compose.BaseComposeFragment
import app.compose.web.ToolbarContentView
import app.compose.web.toolbarViewWithParams
import app.sandbox.di.SettingsNavigator
import com.ixtafen.core.resources.TextResource
import com.ixtafen.core.ui.SystemUiAppearance
import com.ixtafen.core.ui.compose.AppTheme
import javax.inject.Inject
import sandbox.compose.RootScreen
import sandbox.compose.SandboxViewModel

internal class SandboxComposeFragment : BaseComposeFragment<SandboxViewModel>() {

    /**
     * Renders at first composition: the bound references in renderContent read this lateinit
     * field, so it must be injected before then.
     */
    @Inject
    internal lateinit var navigator: SettingsNavigator

    @Composable
    override fun renderContent(viewModel: SandboxViewModel) {
        ToolbarContentView(
            color = AppTheme.colors.background,
            appearance = SystemUiAppearance.Regular,
            toolbar = {
                toolbarViewWithParams(
                    title = TextResource.create("Compose"),
                    params = it,
                    onBackClick = viewModel::onCloseClicked
                )
            }
        ) {
            // The wiring is one to one, for example buttons to openDialogH, colours to openDialogF
            // and web view to openDialogM; changing a row changes which page that entry opens.
            RootScreen(
                onButtons = navigator::openDialogH,
                onColors = navigator::openDialogF,
                onFeatureSpecificTheme = navigator::openDialogJ,
                onHint = navigator::openDialogL,
                onSystemUi = navigator::openDialogI,
                onTypography = navigator::openDialogG,
                onVisibilityTracker = navigator::openDialogK,
                onWebView = navigator::openDialogM
            )
        }
    }
}
