/*
 * Wraps any composable content in AppMaterialTheme with StoreTheme() colors and StoreTypography()
 * typography, so everything rendered through this host picks them up.
 */
package app.config2

import androidx.compose.runtime.Composable
import com.ixtafen.core.ui.compose.AppMaterialTheme
import com.ixtafen.core.ui.compose.ComposeContentHost
import javax.inject.Inject

class StoreThemeHost @Inject constructor() : ComposeContentHost {

    @Composable
    override fun renderContent(
        content: @Composable () -> Unit
    ) {
        AppMaterialTheme(
            colors = StoreTheme(),
            typography = StoreTypography(),
            content = content
        )

    }

}
