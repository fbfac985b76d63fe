/*
 * Builds the ComposeView behind BaseComposeFragment, placing content in the injected theme host
 * inside a top-start Box filled with the theme's background color.
 */
package app.compose

import android.content.Context
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.ixtafen.core.ui.compose.AppTheme
import com.ixtafen.core.ui.compose.ComposeContentHost
import com.ixtafen.core.ui.compose.invoke

/** Instantiates a ComposeView with the application specific dependencies and themes. */
internal fun createComposeView(
    appTheme: ComposeContentHost,
    context: Context,
    content: @Composable () -> Unit
): View {
    return ComposeView(context).apply {
        // Keeps the composition until the fragment's view lifecycle is destroyed, so it survives
        // detach and reattach.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            appTheme {
                Box(
                    modifier = Modifier.background(AppTheme.colors.background),
                    contentAlignment = Alignment.TopStart
                ) {
                    content()
                }
            }
        }
    }
}
