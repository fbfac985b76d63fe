/*
 * Demonstrates the visibilityTracker modifier. VisibilityItem draws a card that counts how often
 * the tracker fires for a given threshold and delay. VisibilityTrackerScreen puts a back-enabled
 * toolbar over content supplied by VisibilityTrackerComposableSingletons.
 */
package sandbox.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ixtafen.core.resources.TextResource
import com.ixtafen.core.ui.SystemUiAppearance
import com.ixtafen.core.ui.compose.AppTheme
import app.compose.web.ToolbarContentView
import app.compose.web.toolbarViewWithParams
import kotlin.time.Duration
import modifier.VisibilityTrackerConfig
import modifier.visibilityTracker

@Composable
fun VisibilityItem(
    threshold: Float,
    delay: Duration,
) {
    // Number of times the tracker has reported this item
    var counter by remember { mutableIntStateOf(0) }
    // remember has no keys, so the config keeps the first threshold and delay for the life of this
    // item, even if later calls pass other values.
    val config = remember { VisibilityTrackerConfig(threshold, delay) }
    Column(
        Modifier
            .fillMaxWidth()
            .visibilityTracker(config) {
                // Each callback from the tracker adds one; because counter is state, the "Counter"
                // text recomposes with the new value.
                counter++
            }
            .background(AppTheme.colors.surface, RoundedCornerShape(16.dp))
            .padding(16.dp)
    ) {
        Text("Threshold $threshold")
        Text("Delay $delay")
        Text("Counter $counter")
    }
}

@Composable
fun VisibilityTrackerScreen(
    closeListener: CloseListener,
) {
    // The back button calls closeListener.onCloseClicked; the toolbar's lambda argument is passed
    // through unchanged as toolbarViewWithParams' second argument.
    ToolbarContentView(
        appearance = SystemUiAppearance.Default,
        color = AppTheme.colors.background,
        toolbar = {
            toolbarViewWithParams(
                title = TextResource.fromString("Visibility tracker"),
                it,
                onBackClick = closeListener::onCloseClicked
            )
        },
        content = VisibilityTrackerComposableSingletons.toolbarContentLambda,
    )
}
