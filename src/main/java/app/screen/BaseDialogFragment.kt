/*
 * Base for data-binding dialogs that fill the whole window. The theme and window animation are
 * passed as arguments built by the companion helpers. getThemeId and onCreateDialog read them
 * back, and 0 means none. requireArguments is used, so arguments must always be set. On start, the
 * window is stretched to match its parent and a tracking page is sent at most once per instance.
 */
package app.screen

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.annotation.StyleRes
import androidx.core.os.bundleOf
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import app.binding2.cloneWithStyle
import app.dialogs.ButtonStyle
import app.tracking.CoreTrackingComponent
import app.tracking.Tracker
import app.tracking.TrackingPage
import app.ui.Styles
import app.ui.applyWindowInsetsPadding
import com.ixtafen.core.arch.mvvm.ViewModel
import com.ixtafen.core.arch.mvvm.ViewModelFragment

abstract class BaseDialogFragment<VM : ViewModel, B : ViewDataBinding> : ViewModelFragment<VM, B>() {

    companion object {

        /**
         * A null theme is stored as 0. For example, themeBundle(null) stores 0, getThemeId returns
         * null, and the inflater stays unchanged.
         */
        fun themeBundle( @StyleRes themeId: Int?): Bundle {
            return bundleOf("ARG_THEME_ID" to (themeId ?: 0))
        }

        /**
         * The filled style stores null, which getInt reads back as the default 0, so no animation
         * is applied. The outlined style stores Styles.dialogAnimation.
         */
        fun animationBundle(animation: ButtonStyle): Bundle {
            val animationId = when (animation) {
                is ButtonStyle.FilledStyle -> null
                is ButtonStyle.OutlinedStyle -> Styles.dialogAnimation
            }
            return bundleOf("ARG_ANIMATION_ID" to animationId)
        }

    }

    private val eventTracker: Tracker = CoreTrackingComponent.instance.tracker

    /**
     * Set after the first page is tracked and never reset here, so repeated onStart calls track
     * only once.
     */
    private var analyticsSent = false

    private var dialogScreen: TrackingPage? = null

    @StyleRes
    protected open fun getDialogStyle(): Int {
        return Styles.dialogTheme
    }

    /**
     * Tracking happens only when this is non-null; subclasses override it to name the page.
     */
    protected open fun getScreen(): TrackingPage? {
        return dialogScreen
    }

    open fun trackScreen() {
        if (getScreen() != null && !analyticsSent) {
            eventTracker.trackPage(getScreen()!!)
            analyticsSent = true
        }
    }

    protected fun setupViewModel(
        @LayoutRes bindingLayoutId: Int,
        viewModelBindingVariableId: Int,
        viewModelCreator: () -> VM
    ) {
        enableViewModel(bindingLayoutId, viewModelBindingVariableId, viewModelCreator)
    }

    @StyleRes
    open fun getThemeId(): Int? {
        // 0 is the marker for a missing theme, whether the value was stored by themeBundle(null)
        // or the key is absent.
        val styleId = requireArguments().getInt("ARG_THEME_ID", 0)
        return when (styleId) {
            0 -> null
            else -> styleId
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must come before the dialog is built in onCreateDialog, which runs later.
        setStyle(DialogFragment.STYLE_NORMAL, getDialogStyle())
    }

    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // A missing key, or a null stored for the filled style, yields 0, which keeps the dialog's
        // default animations.
        val animationId = requireArguments().getInt("ARG_ANIMATION_ID", 0)
        when (animationId) {
            0 -> {
                // donothing
            }
            else -> run {
                dialog.window?.setWindowAnimations(animationId)
            }
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, instanceState: Bundle?): View? {
        timber.log.Timber.d("onCreateView: themeId: ${getThemeId()}")
        // When a theme is given, the inflater is cloned with that style so the layout inflates
        // under it.
        val styledInflater = getThemeId()?.let { inflater.cloneWithStyle(it) } ?: inflater
        return super.onCreateView(styledInflater, container, instanceState)
    }

    override fun onStart() {
        super.onStart()
        // The window exists by onStart. MATCH_PARENT in both directions makes the dialog
        // full-screen.
        matchDialogWindow()
        trackScreen()
    }

    override fun dismiss() {
        // Once state is saved, the dismiss transaction would throw IllegalStateException, so the
        // call is silently skipped.
        if (!parentFragmentManager.isStateSaved()) {
            super.dismiss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Because the window is full-screen, the content is padded for both the status bar and the
        // navigation bar.
        view.applyWindowInsetsPadding(statusBar = true, navigationBar = true)
    }

    private fun matchDialogWindow() {
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }
}
