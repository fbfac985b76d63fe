/*
 * Base for full-screen Compose dialogs. Injection runs in onAttach, the dialog style is set in
 * onCreate, and onCreateView hosts the subclass's renderContent inside the injected theme, over a
 * transparent box. The view model is resolved lazily by reflecting on the subclass's type
 * argument, so it is first created when composition first reads it. Page tracking starts when
 * onStart calls onReady, and loaded blocks repeat tracking until onStop clears it.
 */
package app.compose

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.screen.VisibilityListener
import app.tracking.CoreTrackingComponent
import app.tracking.Tracker
import app.tracking.TrackingPage
import app.ui.R
import com.ixtafen.core.ui.compose.ComposeContentHost
import com.ixtafen.core.ui.compose.invoke
import dagger.android.support.AndroidSupportInjection
import java.lang.reflect.ParameterizedType
import javax.inject.Inject

abstract class BaseComposeDialogFragment<VM : BaseViewModel<*>> : DialogFragment(),
    VisibilityListener {
    open var loaded = false
    open var analyticsScreen: TrackingPage? = null
    open var analyticsParams: Map<String, String>? = null
    /**
     * Taken from the global tracking component at construction rather than injected, so it exists
     * before onAttach runs.
     */
    private val analyticsTracker: Tracker = CoreTrackingComponent.instance.tracker

    protected open fun getDialogStyle(): Int = R.style.AppTheme_FullScreenDialog

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    internal lateinit var appTheme: ComposeContentHost

    /**
     * The runtime class must extend this type directly with a concrete view model class as its
     * first type argument, or the casts fail. viewModelFactory must already be injected, which
     * onAttach ensures.
     */
    private val viewModel: VM by lazy {
        val genericSuperclass = javaClass.genericSuperclass as ParameterizedType
        val actualClass = genericSuperclass.actualTypeArguments[0] as Class<VM>
        ViewModelProvider(this, viewModelFactory)[actualClass].apply {
            // Runs once, when the lazy value is first read.
            onViewModelReady(this)
        }
    }

    protected open fun onViewModelReady(viewModel: VM) = Unit

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injecting here sets the lateinit fields before onCreateView reads them.
        AndroidSupportInjection.inject(this)
    }

    @Composable
    protected abstract fun renderContent(viewModel: VM)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is built, or the theme is not applied.
        setStyle(DialogFragment.STYLE_NORMAL, getDialogStyle())
        adjustDialogWindow()
    }

    private fun adjustDialogWindow() {
        // The null checks leave the layout unchanged when no dialog or window exists yet.
        dialog.let {
            it?.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Disposes the composition when the fragment's view lifecycle is destroyed, not when the
        // view detaches.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            appTheme {
                Box(
                    modifier = Modifier.background(Color.Transparent),
                    contentAlignment = Alignment.TopStart
                ) {
                    renderContent(viewModel)
                }
            }
        }
    }

    override fun onVisibilityChanged(visible: Boolean) {
        loaded = visible
    }

    final override fun onStart() {
        super.onStart()
        onReady()
    }

    final override fun onReady() {
        // Tracks at most once per start. loaded is set after tracking and cleared in onStop, so a
        // restart tracks again. Nothing is tracked while analyticsScreen is null.
        if (analyticsScreen != null && !loaded) {
            analyticsTracker.trackPageWithParams(analyticsScreen!!, analyticsParams)
            onVisibilityChanged(true)
        }
    }

    final override fun onStop() {
        onVisibilityChanged(false)
        super.onStop()
    }
}
