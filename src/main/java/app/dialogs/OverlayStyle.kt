/*
 * Holds the mutable display settings of a snackbar-like overlay, each with a default, and derives
 * which layout case applies from the text fields that are set.
 */
package app.dialogs

import android.view.View
import app.ui.ColorRes
import com.ixtafen.core.resources.ColorResource
import com.ixtafen.core.resources.TextResource
import app.model.color.DrawableResource
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

class OverlayStyle {
  var titleColor: ColorResource = ColorResource.ofAttr(ColorRes.text)
  var loader: DrawableResource = DrawableResource.empty()
  var title: TextResource = TextResource.empty
  var buttonColor: ColorResource = ColorResource.ofAttr(ColorRes.accent)
  var backgroundColor: ColorResource = ColorResource.ofRes(ColorRes.snackbarBackground)
  var message: TextResource = TextResource.empty
  var actionText: TextResource = TextResource.empty
  var accentColor: ColorResource = ColorResource.ofAttr(ColorRes.accent)
  /**
   * The overlay stays visible for 2.75 seconds by default; the 0.3 second hideDuration is a
   * separate setting.
   */
  var showDuration: Duration = 2.75.seconds
  var hideDuration: Duration = 0.3.seconds
  var progress: Float = 0f
  var view: View? = null
  var state: SnackbarState = SnackbarState.DismissAction

  /**
   * Builds the color from a theme attribute id, the same way as the attribute-based defaults
   * above.
   */
  fun colorOf(resId: Int) = ColorResource.ofAttr(resId)

  /**
   * Loading is decided by whether a loader drawable is set, not by progress.
   */
  val isLoading get() = loader.isPresent
  /**
   * True when message is empty and actionText is not; a message with no action matches neither
   * this nor hasMessageAndAction.
   */
  fun hasActionOnly() = !message.isNotEmpty() && actionText.isNotEmpty()
  fun hasMessageAndAction() = message.isNotEmpty() && actionText.isNotEmpty()
}
