/*
 * Hosts the dashboard's navigation graph and bottom tab bar, and acts as the view model's activity
 * callbacks. Display-mode and keyboard events switch the tab bar and insets, and the last display
 * mode is kept so it can be restored when the keyboard closes. Arguments and back presses go to
 * whichever child fragment is on top, if it implements the matching interface. onCreate gives the
 * nav controller to the view model first, then may start the data-privacy prompt.
 */
package dashboard.base

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.consent.DataPrivacyManager
import app.screen.ArgumentsConsumer
import app.screen.NavHostActivity
import app.screen.NavigationGuard
import app.screen.ViewIds
import app.ui.DisplayModeListener
import com.ixtafen.core.dataprivacy.DataPrivacyPromptFeature
import com.ixtafen.core.features.FeatureProvider
import com.ixtafen.core.ui.ScreenDisplayMode
import com.ixtafen.core.ui.hintview.Hint
import com.ixtafen.core.ui.hintview.HintViewOverlay
import com.ixtafen.core.ui.hintview.HintViewState
import com.pelnoren.store.R
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

abstract class BaseDashboardActivity : NavHostActivity<BaseDashboardViewModel, BaseDashboardBinding>(),
        BaseDashboardViewModel.ActivityCallbacks,
        DisplayModeListener {

    /**
     * Stays null until the first onDisplayModeChanged, so if the keyboard closes before then, the
     * tab bar stays hidden.
     */
    private var displayMode: ScreenDisplayMode? = null

    abstract val layoutResId: Int

    override val navGraphResId: Int = R.xml.dashboard

    /**
     * Looked up on every access; the cast throws if the container with id ViewIds.navHost holds no
     * NavHostFragment.
     */
    private val navHostFragment: NavHostFragment
        get() = supportFragmentManager.findFragmentById(ViewIds.navHost) as NavHostFragment

    @Inject
    lateinit var dataPrivacyManager: DataPrivacyManager

    @Inject
    lateinit var featureManager: FeatureProvider

    /**
     * Suspends until the overlay reports its first state change and returns that state. The
     * listener then removes itself, so later changes are ignored. A cancellation thrown while the
     * hint is showing resumes the caller with that exception. Cancelling the caller dismisses
     * every hint without animation.
     */
    override suspend fun showHint(hint: Hint): HintViewState = suspendCancellableCoroutine { continuation ->
        val hintView = getBinding().hintViewOverlay
        hintView.setOnStateChangedListener(object : HintViewOverlay.OnStateChangedListener {
            override fun onStateChanged(state: HintViewState) {
                hintView.setOnStateChangedListener(null)
                if (continuation.isActive) {
                    continuation.resume(state)
                }
            }
        })
        CoroutineScope(continuation.context).launch {
            try {
                hintView.showHint(hint)
            } catch (e: CancellationException) {
                if (continuation.isActive) {
                    continuation.resumeWithException(e)
                }
            }
        }
        continuation.invokeOnCancellation {
            hintView.dismissAll(skipAnimation = true)
        }
    }

    override fun onKeyboardVisibilityChange(keyboardGoesVisible: Boolean) {
        if (keyboardGoesVisible) {
            // Hide tabbar when keyboard is showed
            getBinding().tabbar.visibility = View.GONE
        } else {
            // Reapplies the tab bar visibility and insets for the last known mode.
            displayMode?.let {
                onDisplayModeChanged(it)
            }
        }
    }

    override fun getNavHostController(): NavController {
        return navHostFragment.navController
    }

    override fun onDisplayModeChanged(screenDisplayMode: ScreenDisplayMode) {
        displayMode = screenDisplayMode
        getBinding().tabbar.setVisibility(if (screenDisplayMode == ScreenDisplayMode.WithBottomTabBar) View.VISIBLE else View.GONE)
        applyNavigationBarInsets(screenDisplayMode is ScreenDisplayMode.FullScreen)
    }

    override fun onArgumentsReceived(args: Bundle) {
        // Only the topmost child fragment is offered the arguments; if it is not an
        // ArgumentsConsumer, they are dropped.
        navHostFragment.childFragmentManager.fragments.lastOrNull()?.let {
            (it as? ArgumentsConsumer)?.acceptArguments(args)
        }
    }

    override fun isBackHandled(): Boolean {
        // True only when the top fragment is a NavigationGuard whose canNavigateBack returns true;
        // an empty stack or any other fragment gives false.
        return navHostFragment.childFragmentManager.fragments.lastOrNull()?.let {
            (it as? NavigationGuard)?.canNavigateBack()
        } ?: false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(null)
        // Must happen before the view model's onActive, which adds a destination listener to this
        // lateinit controller.
        getViewModel().navController = getNavHostController()

        if (featureManager.isEnabled(DataPrivacyPromptFeature)) {
            lifecycleScope.launch {
                // The block runs while the lifecycle is at least CREATED and is cancelled once it
                // falls below; it binds this activity before showing the prompt.
                repeatOnLifecycle(Lifecycle.State.CREATED) {
                    dataPrivacyManager.bindActivity(this@BaseDashboardActivity)
                    dataPrivacyManager.displayDataPrivacy()
                }
            }
        }
    }
}
