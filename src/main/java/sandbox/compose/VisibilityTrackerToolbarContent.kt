/*
 * Fills a vertically scrolling column with forty VisibilityItem entries that take different float
 * and duration arguments. Ten sit at the top, twenty sit in a row that also scrolls sideways, and
 * ten sit at the bottom.
 */
package sandbox.compose

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlin.time.Duration.Companion.seconds

object VisibilityTrackerToolbarContent {
  @Composable
  fun Content(view: androidx.compose.foundation.layout.BoxScope) {
    Column(
      modifier =
      Modifier
        .fillMaxSize()
        .verticalScroll(rememberScrollState())
        .padding(16.dp),
      verticalArrangement = Arrangement.spacedBy(16.dp),
      horizontalAlignment = Alignment.CenterHorizontally,
    ) {
      repeat(10) { VisibilityItem(1f, 0.seconds) }
      // This row scrolls horizontally inside the vertical scroller. The two scroll directions
      // differ, so the nesting is allowed. Its padding comes after horizontalScroll, so the
      // padding scrolls along with the items.
      Row(
        modifier =
        Modifier
          .fillMaxWidth()
          .horizontalScroll(rememberScrollState())
          .padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically,
      ) {
        repeat(10) { VisibilityItem(1f, 1.seconds) }
        repeat(10) { VisibilityItem(.5f, 2.seconds) }
      }
      repeat(10) { VisibilityItem(.5f, 0.seconds) }
    }
  }
}
