/*
 * Wraps the Material 3 ModalBottomSheet in the app's look: 16 dp top corners, the theme's sheet
 * background, and a drag handle that stacks DrawerDashView above the given title. Callers pass the
 * title, a dismiss callback and column content. The sheet state defaults to a freshly remembered
 * one, so a caller that wants to hide or expand the sheet from code must pass its own state.
 */
package app.bottomsheet

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ixtafen.core.ui.compose.AppTheme
import com.ixtafen.core.ui.compose.sheetBackground
import com.ixtafen.core.ui.compose.sheetTitle

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ModalBottomSheetComponent(
    title: String,
    sheetState: SheetState = rememberModalBottomSheetState(),
    onDismiss: () -> Unit,
    content: @Composable ColumnScope.() -> Unit,
) {
    // Content window insets are zero, so the sheet adds no padding for system bars and the content
    // must handle insets itself.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
        containerColor = AppTheme.colors.sheetBackground,
        // Drag handle: the dash followed by the sheet title
        dragHandle = {
            Column(
                modifier = Modifier.fillMaxWidth().padding(8.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                DrawerDashView()

                Spacer(modifier = Modifier.height(8.dp))

                // The title gets its own 8 dp padding inside the column's 8 dp padding, 16 dp from
                // the handle's outer edge in all.
                Text(
                    text = title,
                    modifier = Modifier.padding(8.dp),
                    style = AppTheme.typography.sheetTitle,
                )
            }
        },
        contentWindowInsets = { WindowInsets(0, 0, 0, 0) },
        content = content,
    )
}
