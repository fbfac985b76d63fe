/*
 * Wraps the view-based BubbleLoadView for Compose and centers it in a Box that fills all available
 * space under the given modifier.
 */
package app.compose.web

import androidx.compose.ui.Alignment as c_2
import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.ixtafen.core.ui.BubbleLoadView

@SuppressLint("ModifierParameter")
@Composable
public fun BubbleLoadView(modifier: Modifier = Modifier) {
  Box(modifier.fillMaxSize(), contentAlignment = c_2.Center) {
    // No update callback is given, so the view is built once by the factory and never changed
    // afterwards.
    AndroidView(factory = { context -> BubbleLoadView(context) })
  }
}
