/*
 * Gives error screens their own defaults while reusing the empty-state model and view.
 */
package app.compose.web

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import app.model.color.DrawableResource
import app.ui.ColorRes
import app.ui.TextKeys
import app.ui.ThemeResources
import com.ixtafen.core.resources.ColorResource
import com.ixtafen.core.resources.TextResource

/**
 * Differs from rememberEmptyViewState only in the default title, body and image; the button label,
 * color and 32.dp top margin are the same.
 */
@Composable
fun rememberErrorViewState(
    title: TextResource = TextResource.of(TextKeys.errorTitle),
    body: TextResource = TextResource.of(TextKeys.errorBody),
    button: TextResource = TextResource.of(TextKeys.buttonLabel),
    buttonColor: ColorResource = ColorResource.of(ColorRes.primary),
    buttonMargin: PaddingValues = PaddingValues(top = 32.dp),
    image: DrawableResource = DrawableResource.of(ThemeResources.errorImage),
): EmptyViewState {
    // Delegates so that remembering and keying on all six arguments stay in one place; the result
    // is a plain EmptyViewState.
    return rememberEmptyViewState(
        title = title,
        body = body,
        button = button,
        buttonColor = buttonColor,
        buttonMargin = buttonMargin,
        image = image,
    )
}
