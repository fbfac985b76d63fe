/*
 * Backs the snackbar sandbox form: its bindable switches and duration text are read by
 * showSnackbar, which builds an overlay style and hands it to the SnackbarManager. The style
 * always gets a title, and every other option applies only while useLegacyComponent is off. The
 * outcome of the shown snackbar ends up in lastAction.
 */
package app.sandbox.snackbar

import app.dialogs.SnackbarState
import app.dialogs.overlayStyle
import app.model.color.DrawableResource
import app.observable.bindable
import app.sandbox.di.BindingIds
import app.sandbox.di.DrawableIds
import app.ui.ColorRes
import com.ixtafen.core.arch.dialogs.SnackbarManager
import com.ixtafen.core.arch.mvvm.BaseViewModel
import com.ixtafen.core.resources.ColorResource
import com.ixtafen.core.resources.TextResource
import javax.inject.Inject
import kotlin.time.Duration.Companion.seconds

/**
 * The snackbar sandbox: the form's switches choose how showSnackbar's snackbar looks (icon, top or bottom,
 * left/right action, primary background, custom duration in seconds, slide offset); the legacy component
 * shows the plain snackbar, without those options.
 */
class SandboxSnackbarViewModel @Inject constructor(
    private val snackbarManager: SnackbarManager,
) : BaseViewModel<Any>() {
    var showIcon: Boolean by bindable(false, BindingIds.showIcon)
    var topSnackbarPosition: Boolean by bindable(false, BindingIds.topSnackbarPosition)
    var leftActionEnabled: Boolean by bindable(false, BindingIds.leftActionEnabled)
    var rightActionEnabled: Boolean by bindable(false, BindingIds.rightActionEnabled)
    var usePrimaryBackground: Boolean by bindable(false, BindingIds.usePrimaryBackground)
    var useLegacyComponent: Boolean by bindable(false, BindingIds.useLegacyComponent)
    var useCustomDuration: Boolean by bindable(false, BindingIds.useCustomDuration)
    /**
     * Free text from the form, not a number; showSnackbar parses it as seconds only when
     * useCustomDuration is on.
     */
    var duration: String by bindable("", BindingIds.duration)
    var addSlideOffset: Boolean by bindable(false, BindingIds.addSlideOffset)

    /** The last snackbar's outcome (a tap on an action, or its dismissal); null while none ended. */
    var lastAction: SnackbarManager.SnackbarAction? = null
        private set

    fun showSnackbar() {
        val style = overlayStyle {
            title = TextResource.ofText("Snackbar")
            // With the legacy switch on, the block below is skipped, so the style keeps only the
            // title.
            if (!useLegacyComponent) {
                if (showIcon) loader = DrawableResource.ofResId(DrawableIds.ICON)
                if (topSnackbarPosition) state = SnackbarState.ConfirmAction
                message = TextResource.ofText("The sandbox's snackbar")
                // Joins the enabled sides in left-to-right order: both on gives "Left / Right",
                // and only the right one gives "Right".
                actionText = TextResource.ofText(
                    listOfNotNull("Left".takeIf { leftActionEnabled }, "Right".takeIf { rightActionEnabled })
                        .joinToString(" / "),
                )
                if (usePrimaryBackground) backgroundColor = ColorResource.ofRes(ColorRes.primary)
                // The text is trimmed and parsed as a Double, so " 2.5 " gives 2.5 seconds; text
                // that does not parse, such as "abc" or blank, leaves showDuration unset.
                if (useCustomDuration) duration.trim().toDoubleOrNull()?.let { showDuration = it.seconds }
                if (addSlideOffset) progress = SLIDE_OFFSET
            }
        }
        // lastAction is assigned only when showContent returns, so until then it still holds the
        // previous snackbar's outcome.
        launchOnInactive { lastAction = snackbarManager.showContent(style) }
    }

    private companion object {
        const val SLIDE_OFFSET = 48f
    }
}
