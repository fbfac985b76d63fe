/*
 * Shows a full-screen popup menu whose visibility follows the expanded flag of the state passed
 * in, which must be a ContentState. A remembered MutableTransitionState carries that flag, so the
 * popup stays composed while a 300 ms fade runs either way and is dropped only once current and
 * target are both collapsed. Tapping the backdrop, or any item after its own action, calls reset
 * on the state. Items are listed lazily, and only Text elements have a look and a click action
 * here.
 */
package app.compose.web

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import app.compose.extensions.asAnnotatedString
import app.compose.extensions.withAlpha
import modifier.noRippleClickable
import app.compose.web.ContentElement.Text as TextElement
import com.ixtafen.core.ui.compose.AppTheme
import com.ixtafen.core.ui.compose.body

@Composable
fun showPopupMenu(
    offset: IntOffset,
    state: Resettable,
) {

    // remember keeps this across recompositions; starting at false means a menu that is already
    // expanded on first composition still fades in from zero.
    val popupIsExpanded = remember { MutableTransitionState(false) }

    // Setting the target on every recomposition is what starts the animation; the cast throws
    // ClassCastException if the state is not a ContentState.
    popupIsExpanded.targetState = (state as ContentState).isExpanded

    /**
     * Nothing is shown while the menu is collapsed and no animation is running
     */
    if(!(popupIsExpanded.currentState == false && popupIsExpanded.targetState == false)){

        Popup() {

            // When the fade ends, the transition moves currentState to targetState, which is what
            // lets the check above remove the popup after fading out.
            val transition = updateTransition(
                popupIsExpanded,
                label = "Popup"
            )

            // Maps expanded to 1 and collapsed to 0, so opening fades in and closing fades out
            // over the same 300 ms.
            val alpha: State<Float> = transition.animateFloat(
                transitionSpec = {
                    tween(
                        durationMillis = 300
                    )
                },
                targetValueByState = { targetState -> if(targetState) 1f else 0f },
                label = "Popup Alpha"
            )

            Box(
                modifier = Modifier
                    .graphicsLayer {
                        // Reading alpha inside the layer block means each animation frame updates
                        // only the layer, fading the backdrop and list together.
                        this@graphicsLayer.alpha = alpha.value
                    }
                    .fillMaxSize(1f)
                    /**
                     * Any clicks outside of an item should close the menu
                     */
                    .noRippleClickable {
                        // The clickable comes before offset, so it covers the whole unshifted
                        // area, while the background and list are drawn shifted by the offset.
                        state.reset()
                    }
                    .offset { offset }
                    .background(
                        color = AppTheme.colors.surface.withAlpha(0.60f),
                    ),
                contentAlignment = Alignment.TopCenter
            ){

                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .background(
                            color = AppTheme.colors.background,
                        )
                        /**
                         * Consumes clicks on the menu itself so they don't close it
                         */
                        .noRippleClickable { }
                ){

                    // LazyColumn requires distinct keys, so two items with the same hash code
                    // cannot be in the list together.
                    items(
                        (state as ContentState).items,
                        key = { item -> item.hashCode() },
                    ) { item ->
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .heightIn(min = 48.dp)
                                .itemModifier(state, item)
                                .divider()
                                .padding(horizontal = 8.dp),
                            contentAlignment = Alignment.CenterStart
                        ) {
                            // Any other ContentElement kind leaves an empty row that is at least
                            // 48 dp high.
                            when(item){
                                is TextElement -> textItem(item = item)
                            }
                        }
                    }
                }
            }
        }
    }
}

@Composable
private fun textItem(
    item: TextElement
){
    // Only the first value returned by asAnnotatedString is shown, cut to one line with an
    // ellipsis.
    Text(
        text = item.text.asAnnotatedString().first,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = AppTheme.typography.body,
    )
}

private fun Modifier.itemModifier(state: Resettable, item: ContentElement): Modifier {

    return clickableItem {
        when(item){

            is TextElement -> {
                // The item's action runs before reset, while the menu is still expanded.
                item.onClick()
                state.reset()
            }
        }
    }

}

/**
 * Unlike the backdrop and list, items use the standard clickable, so they show a ripple; noinline
 * is needed because clickable stores the lambda.
 */
private inline fun Modifier.clickableItem(noinline function: () -> Unit): Modifier {

    return  clickable(onClick = function)
}
