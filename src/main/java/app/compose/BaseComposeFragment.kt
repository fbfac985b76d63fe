/*
 * Fragment counterpart of the Compose dialog base. In onAttach it injects and applies any
 * transition settings from its arguments, it builds its view through createComposeView, and it
 * exposes the lazily resolved view model to subclasses. Tracking uses the same loaded flag, but
 * onStart skips it when the tracking page lists view pager siblings.
 */
package app.compose

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.screen.VisibilityListener
import app.tracking.CoreTrackingComponent
import app.tracking.Tracker
import app.tracking.TrackingPage
import app.transition.getTransitionSettings
import app.ui.ScreenDisplayModeDelegate
import com.ixtafen.core.ui.ScreenDisplayMode
import com.ixtafen.core.ui.compose.ComposeContentHost
import dagger.android.support.AndroidSupportInjection
import java.lang.reflect.ParameterizedType
import javax.inject.Inject

abstract class BaseComposeFragment<VM : BaseViewModel<*>> : Fragment(), VisibilityListener {
    open var loaded = false
    open var analyticsScreen: TrackingPage? = null
    open var analyticsParams: Map<String, String>? = null
    private val analyticsTracker: Tracker = CoreTrackingComponent.instance.tracker
    /**
     * Backed by ScreenDisplayModeDelegate, which is created with FullScreen.
     */
    var screenDisplayMode: ScreenDisplayMode by ScreenDisplayModeDelegate(ScreenDisplayMode.FullScreen)
    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    internal lateinit var appTheme: ComposeContentHost

    /**
     * Same reflective lookup as the dialog base: the subclass must name its view model class
     * directly as the type argument. It is protected, so a subclass that reads it outside
     * composition also triggers its creation.
     */
    protected val viewModel: VM by lazy {
        val genericSuperclass = javaClass.genericSuperclass as ParameterizedType
        val actualClass = genericSuperclass.actualTypeArguments[0] as Class<VM>
        ViewModelProvider(this, viewModelFactory)[actualClass].apply {
            onViewModelReady(this)
        }
    }

    protected open fun onViewModelReady(viewModel: VM) = Unit

    override fun onAttach(context: Context) {
        super.onAttach(context)
        AndroidSupportInjection.inject(this)
        // Transitions are applied only when the arguments carry transition settings; otherwise the
        // fragment keeps its defaults.
        arguments?.getTransitionSettings()?.applyFragmentTransitions(this)
    }

    @Composable
    protected abstract fun renderContent(viewModel: VM)

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = createComposeView(appTheme, requireContext()) { renderContent(viewModel) }

    override fun onVisibilityChanged(visible: Boolean) {
        loaded = visible
    }

    final override fun onStart() {
        super.onStart()
        // When the page has view pager siblings, onStart does not track, so the page is tracked
        // only if onReady is called from elsewhere.
        if (analyticsScreen?.viewPagerSiblings == null) {
            onReady()
        }
    }

    final override fun onReady() {
        // Tracks at most once until onStop clears loaded. Nothing is tracked while analyticsScreen is
        // null.
        if (analyticsScreen != null && !loaded) {
            analyticsTracker.trackPageWithParams(analyticsScreen!!, analyticsParams)
            onVisibilityChanged(true)
        }
    }

    final override fun onStop() {
        onVisibilityChanged(false)
        super.onStop()
    }

    /**
     * Final and calling only super, so subclasses cannot hook view creation here.
     */
    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }
}
