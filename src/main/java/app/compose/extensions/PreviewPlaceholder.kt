package app.compose.extensions

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalInspectionMode
import com.ixtafen.core.ui.compose.AppTheme
import com.ixtafen.core.ui.compose.placeholder

// Solid color placeholder, only provided in inspection (preview) mode
@Composable
fun previewPlaceholder(color: Color = AppTheme.colors.placeholder): Painter? =
    if (LocalInspectionMode.current) ColorPainter(color) else null
