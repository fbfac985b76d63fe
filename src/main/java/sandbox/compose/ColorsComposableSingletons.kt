/*
 * Holds the composable lambdas for the colors sandbox. lambda1 lists the theme palette as a
 * scrollable column, with one showColorLabel row for each AppTheme.colors entry. lambda2 shows the
 * colors screen with noOpListener, so closing does nothing. Colors are read from AppTheme.colors
 * while composing, so the rows follow whichever theme is active.
 */
package sandbox.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ixtafen.core.ui.compose.AppTheme

@Suppress("ktlint")
internal object ColorsComposableSingletons {
    /**
     * The receiver is BoxScope, so the column fills the surrounding box. background comes before
     * verticalScroll, so the background color stays fixed on the viewport while the content
     * scrolls over it. padding comes after the scroll, so the 16dp inset moves with the content.
     */
    val lambda1: @Composable BoxScope.() -> Unit = {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(AppTheme.colors.background)
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Each of the 34 calls pairs a label with one palette color, in display order from top
            // to bottom. Arrangement.spacedBy puts 8dp between rows, so 34 rows get 33 gaps.
            // Adding a palette entry means adding one line here.
            showColorLabel("Primary ", AppTheme.colors.primary)
            showColorLabel("Secondary", AppTheme.colors.secondary)
            showColorLabel("Surface", AppTheme.colors.surface)
            showColorLabel("Background", AppTheme.colors.background)
            showColorLabel("Core", AppTheme.colors.core)
            showColorLabel("Core Inverted", AppTheme.colors.coreInverted)
            showColorLabel("Divider", AppTheme.colors.divider)
            showColorLabel("Divider Strong", AppTheme.colors.dividerStrong)
            showColorLabel("Overlay", AppTheme.colors.overlay)
            showColorLabel("Overlay Dark", AppTheme.colors.overlayDark)
            showColorLabel("Inactive", AppTheme.colors.inactive)
            showColorLabel("Info", AppTheme.colors.info)
            showColorLabel("InfoBackground", AppTheme.colors.infoBackground)
            showColorLabel("Error", AppTheme.colors.error)
            showColorLabel("Success", AppTheme.colors.success)
            showColorLabel("Interactive Inactive", AppTheme.colors.interactiveInactive)
            showColorLabel("Interactive On Inactive", AppTheme.colors.interactiveOnInactive)
            showColorLabel("Interactive Primary", AppTheme.colors.interactivePrimary)
            showColorLabel("Interactive On Primary", AppTheme.colors.interactiveOnPrimary)
            showColorLabel("Text H1", AppTheme.colors.textH1)
            showColorLabel("Text H2", AppTheme.colors.textH2)
            showColorLabel("Text H3", AppTheme.colors.textH3)
            showColorLabel("Text H4", AppTheme.colors.textH4)
            showColorLabel("Text H5", AppTheme.colors.textH5)
            showColorLabel("Text H6", AppTheme.colors.textH6)
            showColorLabel("Text Body", AppTheme.colors.textBody)
            showColorLabel("Text Small", AppTheme.colors.textSmall)
            showColorLabel("Text Label", AppTheme.colors.textLabel)
            showColorLabel("Text Link", AppTheme.colors.textLink)
            showColorLabel("Text Link Inverted", AppTheme.colors.textLinkInverted)
            showColorLabel("Text Core", AppTheme.colors.textCore)
            showColorLabel("Text Core Inverted", AppTheme.colors.textCoreInverted)
            showColorLabel("Text Reduced", AppTheme.colors.textReduced)
            showColorLabel("Text Reduced Inverted", AppTheme.colors.textReducedInverted)
        }
    }

    /**
     * This passes the shared noOpListener, so the screen's close action has no effect.
     */
    val lambda2: @Composable () -> Unit = {
        showColorsScreen(closeListener = noOpListener)
    }
}
