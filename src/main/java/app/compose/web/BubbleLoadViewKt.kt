package app.compose.web

import androidx.compose.ui.Alignment as c_2
import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.p_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.ixtafen.core.ui.BubbleLoadView

@SuppressLint("ModifierParameter")
@Composable
public fun BubbleLoadView(modifier: Modifier = Modifier) {
  // The Android loading view sits inside a Box, so the given modifier applies to the container.
  Box(p_2.c(modifier), contentAlignment = c_2.a.d()) {
    AndroidView(factory = { context -> BubbleLoadView(context) })
  }
}
