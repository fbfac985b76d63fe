/*
 * Lists twelve text styles from AppTheme.typography, from H1 down to Link, each with its name, in
 * one centred column. The column scrolls vertically over the app background with 8dp between rows,
 * and the order of the calls is the order on screen.
 */
package sandbox.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ixtafen.core.ui.compose.AppTheme

object TypographyToolbarContent {
  @Composable
  fun Content(view: androidx.compose.foundation.layout.BoxScope) {
    // Modifier order matters here: background comes before verticalScroll, so it fills the fixed
    // viewport and stays put, while padding comes after it, so the 16dp inset belongs to the
    // scrolled content and moves with the labels.
    Column(
      modifier =
      Modifier
        .fillMaxSize()
        .background(AppTheme.colors.background)
        .verticalScroll(rememberScrollState())
        .padding(16.dp),
      verticalArrangement = Arrangement.spacedBy(8.dp),
      horizontalAlignment = Alignment.CenterHorizontally,
    ) {
      // Each call pairs a caption with the matching style, so adding a style means adding one line
      // at the wanted position.
      TypographyLabel("H1", AppTheme.typography.h1)
      TypographyLabel("H2", AppTheme.typography.h2)
      TypographyLabel("H3", AppTheme.typography.h3)
      TypographyLabel("H3.Light", AppTheme.typography.h3Light)
      TypographyLabel("H4", AppTheme.typography.h4)
      TypographyLabel("H5", AppTheme.typography.h5)
      TypographyLabel("H6", AppTheme.typography.h6)
      TypographyLabel("Body.Regular", AppTheme.typography.bodyRegular)
      TypographyLabel("Body.Medium", AppTheme.typography.bodyMedium)
      TypographyLabel("Button", AppTheme.typography.button)
      TypographyLabel("Label", AppTheme.typography.label)
      TypographyLabel("Link", AppTheme.typography.link)
    }
  }
}
