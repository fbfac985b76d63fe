/*
 * Hosts an Android EmptyStateView inside Compose through AndroidView and copies every field of an
 * EmptyViewState, plus the click callback, into it. The factory sets the fields when the view is
 * created, and update sets the same fields again on recomposition, so a new state or callback
 * reaches the existing view. rememberEmptyViewState builds that state and keeps the same instance
 * until one of its arguments changes.
 */
package app.compose.web

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.model.color.DrawableResource
import app.ui.ColorRes
import app.ui.TextKeys
import app.ui.ThemeResources
import com.ixtafen.core.resources.ColorResource
import com.ixtafen.core.resources.TextResource
import com.ixtafen.core.ui.EmptyStateView

/**
 * Composable wrapper for `com.ixtafen.core.ui.EmptyStateView`.
 */
@Composable
fun EmptyStateView(
    modifier: Modifier = Modifier,
    state: EmptyViewState = rememberEmptyViewState(),
    onButtonClick: (() -> Unit)? = null,
) {
    // Only the top of buttonMargin is used, rounded to whole pixels; for example, 32.dp at density
    // 2.0 gives 64 px. It is read here because the factory and update lambdas are not composable
    // and cannot read LocalDensity.
    val buttonMarginTopPx = with(LocalDensity.current) {
        state.buttonMargin.calculateTopPadding().roundToPx()
    }
    // Any field set in only one of the two blocks would go stale after the first state change, so
    // both blocks must list the same assignments.
    AndroidView(
        modifier = modifier,
        factory = { context ->
            EmptyStateView(context).apply {
                this.title = state.title
                this.image = state.image
                this.body = state.body
                this.buttonText = state.button
                this.buttonMarginTopPx = buttonMarginTopPx
                this.onButtonClick = onButtonClick
                this.buttonColor = state.buttonColor
            }
        },
        update = { view ->
            view.title = state.title
            view.image = state.image
            view.body = state.body
            view.buttonText = state.button
            view.buttonMarginTopPx = buttonMarginTopPx
            view.onButtonClick = onButtonClick
            view.buttonColor = state.buttonColor
        },
    )
}

/**
 * remember is keyed on all six arguments, so a new EmptyViewState is built only when an argument
 * stops being equal to its previous value.
 */
@Composable
fun rememberEmptyViewState(
    title: TextResource = TextResource.of(TextKeys.emptyTitle),
    body: TextResource = TextResource.of(TextKeys.emptyBody),
    button: TextResource = TextResource.of(TextKeys.buttonLabel),
    buttonColor: ColorResource = ColorResource.of(ColorRes.primary),
    buttonMargin: PaddingValues = PaddingValues(top = 32.dp),
    image: DrawableResource = DrawableResource.of(ThemeResources.emptyImage),
): EmptyViewState {
    return remember(
        title,
        body,
        button,
        buttonColor,
        buttonMargin,
        image,
    ) {
        EmptyViewState(
            title = title,
            body = body,
            button = button,
            buttonColor = buttonColor,
            buttonMargin = buttonMargin,
            image = image,
        )
    }
}
