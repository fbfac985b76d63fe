/*
 * Creates one SwipeToPayState per composition and keeps it across recompositions, so later
 * duration changes are ignored.
 */
package payment.swipetopay

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

@Composable
fun rememberSwipeToPayState(duration: Duration = 300.milliseconds) = remember { SwipeToPayState(duration) }
