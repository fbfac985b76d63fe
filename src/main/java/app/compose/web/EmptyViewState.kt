/*
 * Holds the title, body, button label, button color, button spacing and image that EmptyStateView
 * shows, with defaults matching rememberEmptyViewState.
 */
package app.compose.web

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp
import app.model.color.DrawableResource
import app.ui.ColorRes
import app.ui.TextKeys
import app.ui.ThemeResources
import com.ixtafen.core.resources.ColorResource
import com.ixtafen.core.resources.TextResource

/**
 * Being a data class, equality covers all six fields, and copy changes single fields, as in
 * state.copy(image = other).
 */
data class EmptyViewState(
    val title: TextResource = TextResource.of(TextKeys.emptyTitle),
    val body: TextResource = TextResource.of(TextKeys.emptyBody),
    val button: TextResource = TextResource.of(TextKeys.buttonLabel),
    val buttonColor: ColorResource = ColorResource.of(ColorRes.primary),
    val buttonMargin: PaddingValues = PaddingValues(top = 32.dp),
    val image: DrawableResource = DrawableResource.of(ThemeResources.emptyImage),
)
