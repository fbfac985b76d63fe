/*
 * Gives a modifier click handling with no visual press feedback, passing a remembered interaction
 * source to clickable and setting indication to null.
 */
package modifier

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

// clickable without a ripple indication
fun Modifier.noRippleClickable(
    onClick: () -> Unit,
) : Modifier = composed {
    // Remembered so the same source is kept across recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    then(
        clickable(
            interactionSource = interactionSource,
            onClick = onClick,
            indication = null
        )
    )
}
