/*
 * Builds the hint sandbox screen: a toolbar whose back action calls onCloseClicked, and buttons
 * that each carry a HintAnchor through the hintAnchor modifier. Anchors come in through the
 * SandboxHintUiState argument, and clicks go out to the HintScreenListener's show methods. The top
 * wide button is the exception: its anchor is created in the composition and handed over with its
 * click. The column, centre button and bottom row share one content area, each placed by its own
 * alignment.
 */
package app.sandbox.hint

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.ixtafen.core.resources.TextResource
import com.ixtafen.core.ui.SystemUiAppearance
import com.ixtafen.core.ui.compose.AppTheme
import app.hintview.HintAnchor
import app.hintview.createHintAnchor
import app.hintview.hintAnchor
import app.ui.ThemeResources
import app.compose.web.Button
import app.compose.web.toolbarViewWithParams
import app.compose.web.ToolbarContentView

/**
 * Public entry point that passes both arguments unchanged to the private drawHintContent.
 */
@Composable
fun showHintContent(s: HintScreenListener, g: SandboxHintUiState) {

  drawHintContent(s = s, g = g)
}







@Composable
private fun drawHintContent(
    s: HintScreenListener,
    g: SandboxHintUiState
) {

  // The toolbar lambda's parameter is forwarded as is to toolbarViewWithParams, with a fixed
  // "Hint" title.
  ToolbarContentView(
      appearance = SystemUiAppearance.Regular,
      color = AppTheme.colors.primary,
      toolbar = {
        toolbarViewWithParams(
            TextResource.fromString("Hint"),
            it,
            onBackClick = s::onCloseClicked)
      },
      content = {

        Column(
            modifier = Modifier
              .fillMaxWidth()
              .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp))
        {

          // Both buttons take weight(1f), so the row width minus the 16 dp gap is split equally
          // between them.
          Row(
              modifier = Modifier.fillMaxWidth(),
              horizontalArrangement = Arrangement.spacedBy(16.dp))
          {
            // The anchor comes from the state, not the composition, so the click can be a plain
            // method reference with nothing passed along.
            Button(
                text = "Top left rectangle",
                modifier = Modifier
                  .weight(1f)
                  .hintAnchor(g.topLeft),
                enabled = true,
                onClick = s::showTopLeft)


            Button(
                text = "Top right rectangle",
                modifier = Modifier
                  .weight(1f)
                  .hintAnchor(g.topRight),
                enabled = true,
                onClick = s::showTopRight)
          }

          // This anchor lives in the composition and is handed to the listener on click.
          val topWideAnchor: HintAnchor = remember { createHintAnchor() }

          // A lambda replaces a method reference here because showTopWide needs the remembered
          // anchor as its argument.
          Button(
              text = "Top wide rectangle",
              modifier = Modifier
                .fillMaxWidth()
                .hintAnchor(topWideAnchor),
              enabled = true,
              onClick = { s.showTopWide(topWideAnchor) })

          // This second row uses the same equal-weight split, and its buttons also take their
          // anchors from the state.
          Row(
              modifier = Modifier.fillMaxWidth(),
              horizontalArrangement = Arrangement.spacedBy(16.dp))
          {

            Button(
                text = "Show all",
                modifier = Modifier
                  .weight(1f)
                  .hintAnchor(g.allAnchor),
                enabled = true,
                onClick = s::showAll)

            Button(
                text = "Hints with steps",
                modifier = Modifier
                  .weight(1f)
                  .hintAnchor(g.stepsAnchor),
                enabled = true,
                onClick = s::showWithSteps)
          }
        }

        Button(
            text = "Center circle",
            modifier = Modifier
              .fillMaxWidth()
              .padding(horizontal = 8.dp)
              .align(Alignment.Center)
              .hintAnchor(g.centerAnchor),
            enabled = true,
            onClick = s::showCenter)

        Row(
            modifier = Modifier
              .fillMaxWidth()
              .align(Alignment.BottomCenter)
              .padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically)
        {
          // This button keeps its natural width, because only the Spacer after it is weighted.
          Button(
              text = "Bottom left rectangle",
              modifier = Modifier.hintAnchor(g.bottomLeftAnchor),
              enabled = true,
              onClick = s::showBottomLeft)

          // The weighted Spacer takes all leftover width, pushing the two buttons to the row's
          // opposite edges.
          Spacer(Modifier.weight(1f))

          // The empty text plus an icon gives an icon-only button, whose anchor still comes from
          // the state like the others.
          Button(
              text = "",
              modifier = Modifier.hintAnchor(g.bottomRightAnchor),
              icon = painterResource(ThemeResources.icon),
              enabled = true,
              onClick = s::showBottomRight)
        }
      }
  )
}
