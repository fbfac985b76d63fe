package app.config2

import androidx.compose.runtime.Composable
import com.ixtafen.core.ui.compose.AppMaterialTheme
import com.ixtafen.core.ui.compose.ComposeContentHost
import javax.inject.Inject

/** Shows compose content in the app's theme. */
class PelnoRenThemeHost @Inject constructor() : ComposeContentHost {
    @Composable
    override fun renderContent(content: @Composable () -> Unit) {
        AppMaterialTheme(content = content)
    }
}
