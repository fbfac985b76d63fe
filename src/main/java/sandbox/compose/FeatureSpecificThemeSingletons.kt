/*
 * Holds two composable lambdas for a theme demo screen. toolbarContent stacks two equal-height
 * panels: the upper one draws sample text and buttons with AppTheme as it is, and the lower one
 * repeats the same reads inside FeatureSpecificTheme, adding values taken directly from
 * FeatureSpecificTheme, so the two can be compared. previewContent hands showThemeScreen a
 * listener that ignores input.
 */
package sandbox.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ixtafen.core.ui.compose.AppTheme
import app.compose.web.Button

object FeatureSpecificThemeSingletons {
  val toolbarContent: @Composable BoxScope.() -> Unit =
       {
        Column(modifier = Modifier.fillMaxSize()) {
          // weight(1F) shares the outer Column's height with the lower panel, which also uses 1F,
          // so each gets half; fillMaxSize then fills that share.
          Column(
            modifier = Modifier
              .weight(1F)
              .fillMaxSize()
              .background(AppTheme.colors.background)
              .padding(16.dp)
          ) {
            Text(
              text = "Primary color",
              color = AppTheme.colors.primary
            )

            Text(
              text = "H1",
              style = AppTheme.typography.h1
            )

            Text(
              text = "Body.Regular",
              style = AppTheme.typography.bodyRegular
            )

            Spacer(Modifier.height(32.dp))

            // This is the only upper-panel button with large = true, so it sits next to the
            // default-size button below for comparison.
            Button(
              text = "Primary Solid Button Large",
              onClick = {
                // do nothing
              },
              modifier = Modifier.fillMaxWidth(),
              large = true
            )

            Spacer(Modifier.height(16.dp))

            Button(
              text = "Primary Solid Button Small",
              onClick = {
                // do nothing
              },
              modifier = Modifier.fillMaxWidth()
            )
          }

          // Same content again, rendered inside the feature specific theme
          FeatureSpecificTheme {
            // This Column is still inside the outer Column's lambda, so weight resolves against it
            // and this panel takes the other half of the height.
            Column(
              modifier = Modifier
                .weight(1F)
                .fillMaxSize()
                .background(AppTheme.colors.background)
                .padding(16.dp)
            ) {
              Text(
                text = "Modified Primary color",
                color = AppTheme.colors.primary
              )

              Text(
                text = "Modified H1",
                style = AppTheme.typography.h1
              )

              Text(
                text = "Modified Body.Regular",
                style = AppTheme.typography.bodyRegular
              )

              Spacer(Modifier.height(32.dp))

              // These two lines read FeatureSpecificTheme directly rather than through AppTheme,
              // showing values that exist only in the feature theme.
              Text(
                text = "Feature specific color",
                color = FeatureSpecificTheme.colors.primary
              )

              Text(
                text = "Feature specific typography",
                style = FeatureSpecificTheme.typography.body1
              )

              Spacer(Modifier.height(32.dp))

              Button(
                text = "Primary Solid Button Large",
                onClick = {
                  // do nothing
                },
                modifier = Modifier.fillMaxWidth(),
                large = true
              )

              Spacer(Modifier.height(16.dp))

              Button(
                text = "Primary Solid Button Small",
                onClick = {
                  // do nothing
                },
                modifier = Modifier.fillMaxWidth()
              )
            }
          }
        }
      }

  /**
   * Passes noOpListener, so close events from the preview do nothing.
   */
  val previewContent: @Composable () -> Unit =
    @Composable {
        showThemeScreen(noOpListener)
      }
}
