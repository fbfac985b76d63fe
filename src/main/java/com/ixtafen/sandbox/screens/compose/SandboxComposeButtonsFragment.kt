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
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import app.compose.BaseComposeFragment
import app.compose.web.Button
import app.compose.web.ButtonTone
import app.compose.web.HalvedBlob
import app.compose.web.LinkButton
import app.compose.web.ScreenWithToolbar
import app.compose.web.Toolbar
import com.ixtafen.core.resources.TextResource
import com.ixtafen.core.ui.SystemUiAppearance
import com.ixtafen.core.ui.compose.AppTheme
import com.ixtafen.sandbox.R
import sandbox.compose.CloseListener
import sandbox.compose.SandboxViewModel

internal class SandboxComposeButtonsFragment : BaseComposeFragment<SandboxViewModel>() {

  /**
   * Receives the shared view model and hands it to the buttons screen.
   */
  @Composable
  override fun renderContent(viewModel: SandboxViewModel) {
    SandboxComposeButtonsScreen(viewModel)
  }
}

/**
 * Sandbox screen listing every button style, enabled and disabled, and for each blob and link
 * tone. The toolbar close action is passed straight to closeListener.
 */
@Composable
private fun SandboxComposeButtonsScreen(
    closeListener: CloseListener
) {
    ScreenWithToolbar(
        backgroundColor = AppTheme.palette.background,
        systemUiAppearance = SystemUiAppearance.Default,
        toolbar = {
            Toolbar(
                title = TextResource.Text("Buttons"),
                it,
                onCloseClicked = closeListener::onCloseClicked
            )
        }
    ) {
        ButtonsGroup(
            enabled = true,
            blob = AppTheme.blobs.defaultBlob,
            text = "Enabled"
        )
        ButtonsWithIconGroup(
            enabled = true
        )
        ButtonsGroup(
            enabled = false,
            blob = AppTheme.blobs.defaultBlob,
            text = "Disabled"
        )
        ButtonsWithIconGroup(
            enabled = false
        )
        ButtonsGroup(
            enabled = true,
            blob = AppTheme.palette.fourthBlob,
            text = "4th blob variant"
        )
        // ButtonsWithIconGroup takes no blob, so this call is the same as the enabled one above.
        ButtonsWithIconGroup(
            enabled = true
        )
        // Forces the link tone for this group, whatever the blob. The caption is black here and
        // white in the next group, to match each tone.
        ButtonsGroup(
            enabled = true,
            blob = AppTheme.palette.fourthBlob,
            text = "Always regular link tone",
            color = Color.Black,
            tone = ButtonTone.RegularTone
        )
        ButtonsGroup(
            enabled = true,
            blob = AppTheme.palette.fourthBlob,
            text = "Always inverse link tone",
            color = Color.White,
            tone = ButtonTone.InverseTone
        )
    }
}

/**
 * Draws one captioned group of solid, outlined and link buttons, each at large and small size. The
 * blob only reaches the solid and outlined buttons, the tone only the link buttons, and the color
 * only the caption.
 */
@Composable
private fun ButtonsGroup(
    enabled: Boolean,
    blob: HalvedBlob,
    text: String,
    modifier: Modifier = Modifier,
    tone: ButtonTone = ButtonTone.DefaultTone,
    color: Color = Color.Black
) {
    // Sits outside the Column, so every group, the first included, gets 24dp above it, apart from
    // the 8dp between items.
    Spacer(modifier = Modifier.height(24.dp))
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Text(
            text = text,
            color = color
        )
        Button(
            modifier = Modifier.fillMaxWidth(),
            enabled = enabled,
            blob = blob,
            text = "Solid Button Large",
            onClick = {},
            isLarge = true
        )
        // Leaves out isLarge, so the small variants use Button's default.
        Button(
            modifier = Modifier.fillMaxWidth(),
            enabled = enabled,
            blob = blob,
            text = "Solid Button Small",
            onClick = {}
        )
        Button(
            modifier = Modifier.fillMaxWidth(),
            isOutlined = true,
            enabled = enabled,
            blob = blob,
            text = "Outlined Button Large",
            onClick = {},
            isLarge = true
        )
        Button(
            modifier = Modifier.fillMaxWidth(),
            isOutlined = true,
            enabled = enabled,
            blob = blob,
            text = "Outlined Button Small",
            onClick = {}
        )
        LinkButton(
            modifier = Modifier.fillMaxWidth(),
            enabled = enabled,
            text = "Link Button Large",
            tone = tone,
            onClick = {},
            isLarge = true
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

@Composable
private fun ButtonsWithIconGroup(
    enabled: Boolean,
    modifier: Modifier = Modifier
) {
    Spacer(modifier = Modifier.height(24.dp))
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Button(
            icon = ImageVector.vectorResource(R.drawable.stub_48),
            modifier = Modifier.fillMaxWidth(),
            enabled = enabled,
            text = "Button with icon",
            onClick = {}
        )
        // Same icon with an empty text, covering a button with no label.
        Button(
            icon = ImageVector.vectorResource(R.drawable.stub_48),
            modifier = Modifier.fillMaxWidth(),
            enabled = enabled,
            text = "",
            onClick = {}
        )
        LinkButton(
            icon = ImageVector.vectorResource(R.drawable.stub_48),
            modifier = Modifier.fillMaxWidth(),
            enabled = enabled,
            text = "Link with icon",
            onClick = {}
        )
    }
}
