/*
 * Shows a scrollable gallery of the shared Compose buttons under a toolbar whose back arrow
 * reports to a CloseListener. The screen stacks groups of solid, outlined and link buttons in
 * several states, enabled, disabled, a custom colour and forced link tones, with icon variants
 * after the first three. Every click handler is empty, so the screen only displays styles. Colours
 * come from AppTheme, so these functions must run inside its composition.
 */
package com.ixtafen.sandbox.screens.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.compose.BaseComposeFragment
import app.compose.web.Button
import app.compose.web.ButtonTone
import app.compose.web.ToolbarState
import app.compose.web.LinkButton
import app.compose.web.ToolbarContentView
import app.compose.web.toolbarViewWithParams
import com.ixtafen.core.resources.TextResource
import com.ixtafen.core.ui.SystemUiAppearance
import com.ixtafen.core.ui.compose.AppTheme
import com.pelnoren.store.R
import sandbox.compose.CloseListener
import sandbox.compose.SandboxViewModel

internal class SandboxComposeButtonsFragment : BaseComposeFragment<SandboxViewModel>() {

  @Composable
  override fun renderContent(viewModel: SandboxViewModel) {
    // SandboxViewModel is passed where a CloseListener is expected, so the toolbar back arrow ends
    // in the view model's onCloseClicked.
    SandboxComposeButtonsScreen(viewModel)
  }
}

@Composable
internal fun SandboxComposeButtonsScreen(
    closeListener: CloseListener
) {
    // The toolbar lambda's parameter is handed on positionally as the second argument of
    // toolbarViewWithParams.
    ToolbarContentView(
        color = AppTheme.colors.background,
        appearance = SystemUiAppearance.Default,
        toolbar = {
            toolbarViewWithParams(
                title = TextResource.create("Buttons"),
                it,
                onBackClick = closeListener::onCloseClicked
            )
        }
    ) { Column(Modifier.verticalScroll(rememberScrollState()).padding(horizontal = 16.dp)) {
        // Groups come in pairs for the first three cases: each labelled group is followed by an
        // icon group with the same enabled flag. The icon group takes no blob, so its buttons stay
        // on their default state.
        ButtonsGroup(
            enabled = true,
            blob = ToolbarState.Primary,
            text = "Enabled"
        )
        ButtonsWithIconGroup(
            enabled = true
        )
        ButtonsGroup(
            enabled = false,
            blob = ToolbarState.Primary,
            text = "Disabled"
        )
        ButtonsWithIconGroup(
            enabled = false
        )
        ButtonsGroup(
            enabled = true,
            blob = fourthBlob,
            text = "4th blob variant"
        )
        ButtonsWithIconGroup(
            enabled = true
        )
        // The last two groups keep fourthBlob for the solid and outlined buttons but force the
        // link tone. The label colour is set to match: black text for Regular, white for Inverse.
        ButtonsGroup(
            enabled = true,
            blob = fourthBlob,
            text = "Always regular link tone",
            color = Color.Black,
            tone = ButtonTone.Regular
        )
        ButtonsGroup(
            enabled = true,
            blob = fourthBlob,
            text = "Always inverse link tone",
            color = Color.White,
            tone = ButtonTone.Inverse
        )
    } }
}

@Composable
internal fun ButtonsGroup(
    enabled: Boolean,
    blob: ToolbarState,
    text: String,
    modifier: Modifier = Modifier,
    tone: ButtonTone = ButtonTone.Default,
    color: Color = Color.Black
) {
    // The spacer sits outside the column, so groups are 24 dp apart while items inside a group are
    // 8 dp apart.
    Spacer(modifier = Modifier.height(24.dp))
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Text(
            text = text,
            color = color
        )
        // The large and small sizes differ only by large = true; Buttons without it use the
        // default size.
        Button(
            modifier = Modifier.fillMaxWidth(),
            enabled = enabled,
            state = blob,
            text = "Solid Button Large",
            onClick = {},
            large = true
        )
        Button(
            modifier = Modifier.fillMaxWidth(),
            enabled = enabled,
            state = blob,
            text = "Solid Button Small",
            onClick = {}
        )
        // The outlined pair repeats the solid pair with outlined = true and the same state.
        Button(
            modifier = Modifier.fillMaxWidth(),
            outlined = true,
            enabled = enabled,
            state = blob,
            text = "Outlined Button Large",
            onClick = {},
            large = true
        )
        Button(
            modifier = Modifier.fillMaxWidth(),
            outlined = true,
            enabled = enabled,
            state = blob,
            text = "Outlined Button Small",
            onClick = {}
        )
        // Link buttons ignore blob and use tone instead; their large variant is selected with wide
        // rather than large.
        LinkButton(
            modifier = Modifier.fillMaxWidth(),
            enabled = enabled,
            text = "Link Button Large",
            tone = tone,
            onClick = {},
            wide = true
        )
        LinkButton(
            modifier = Modifier.fillMaxWidth(),
            enabled = enabled,
            text = "Link Button Small",
            tone = tone,
            onClick = {}
        )
    }
}

/** The "4th blob" the screen shows its buttons in: the theme's secondary colour with light text. */
private val fourthBlob: ToolbarState
    /**
     * The getter is composable, so each read builds a new Custom state from the current AppTheme
     * colours and can only be called during composition.
     */
    @Composable get() = ToolbarState.Custom(
        color = AppTheme.colors.secondary,
        textColor = AppTheme.colors.coreInverted,
        inactive = null,
        inactiveTextColor = null
    )

@Composable
internal fun ButtonsWithIconGroup(
    enabled: Boolean,
    modifier: Modifier = Modifier
) {
    Spacer(modifier = Modifier.height(24.dp))
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Button(
            icon = painterResource(R.drawable.stub_48),
            modifier = Modifier.fillMaxWidth(),
            enabled = enabled,
            text = "Button with icon",
            onClick = {}
        )
        // The empty text gives a case with an icon and no label.
        Button(
            icon = painterResource(R.drawable.stub_48),
            modifier = Modifier.fillMaxWidth(),
            enabled = enabled,
            text = "",
            onClick = {}
        )
        LinkButton(
            icon = painterResource(R.drawable.stub_48),
            modifier = Modifier.fillMaxWidth(),
            enabled = enabled,
            text = "Link with icon",
            onClick = {}
        )
    }
}
