/*
 * Base for app screens that binds a view model and ties cleanup, page tracking and enter
 * transitions to the lifecycle. Disposables and coroutine scopes are grouped by lifetime and
 * cleared in onPause, onDestroyView or onDestroy. onReady reports the page once and marks it
 * visible. onStop or a tracker's pause marks it hidden, so the next start reports the page again.
 */
package app.screen

import android.content.Context
import android.os.Bundle
import android.transition.Transition
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.core.view.ViewCompat
import androidx.databinding.ViewDataBinding
import androidx.navigation.fragment.NavHostFragment
import app.binding2.cloneWithStyle
import app.config.AppConfig
import app.navigation5.AttrIds
import app.tracking.CoreTrackingComponent
import app.tracking.TrackingPage
import app.transition.TransitionEndListener
import app.transition.getTransitionSettings
import app.ui.ScreenDisplayModeDelegate
import app.ui.Selectable
import com.ixtafen.core.arch.mvvm.ViewModel
import com.ixtafen.core.arch.mvvm.ViewModelFragment2
import com.ixtafen.core.ui.ScreenDisplayMode
import com.ixtafen.core.ui.SystemUiAppearance
import com.ixtafen.core.ui.SystemUiController
import coroutines.launchWithErrorHandler
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import java.util.concurrent.TimeUnit
import app.logging.Logger

abstract class BaseFragment<VM : ViewModel, B : ViewDataBinding> : ViewModelFragment2<VM, B>(), Selectable,
    VisibilityListener {
    private val analyticsTracker = CoreTrackingComponent.instance.tracker

    /**
     * clear disposes the contents but keeps the container usable for the next resume.
     */
    private val pauseDisposables = CompositeDisposable()
    private val viewDisposables = CompositeDisposable()
    private val destroyDisposables = CompositeDisposable()

    /**
     * The enabled check is a function reference, so isSystemUiControllerEnabled is read when the
     * controller asks, not at construction, when parentFragment is still null.
     */
    private val _systemUiController = SystemUiController.forFragment(
        fragment = this,
        enabled = this::isSystemUiControllerEnabled,
        appearance = SystemUiAppearance.Inverted
    )

    var screenDisplayMode by ScreenDisplayModeDelegate(ScreenDisplayMode.FullScreen) {
        parentFragment is NavHostFragment
    }

    /**
     * Created in onResume and cancelled in onPause; lifecycle order guarantees that the lateinit
     * is set before the cancel.
     */
    private lateinit var onPauseScope: CoroutineScope
    /**
     * Created in onCreateView; calling launchOnDestroyView before the first view is created
     * throws, since the property is still unset.
     */
    private lateinit var onDestroyViewScope: CoroutineScope
    private val applicationScope = CoroutineScope(Dispatchers.Main.immediate + SupervisorJob())

    /**
     * onReady only reports while this is false, so each visible period is reported once.
     */
    private var trackingActive = false

    private var _analyticsScreen: TrackingPage? = null

    private var _analyticsParams: Map<String, String>? = null

    private var layoutResId: Int? = null

    /**
     * The coupon list base calls this from onAttach before super.onAttach.
     */
    protected fun initBinding(
        bindingLayoutId: Int,
        viewModelBindingVariableId: Int,
        viewModelCreator: () -> VM
    ) {
        initViewModel(bindingLayoutId, viewModelBindingVariableId, viewModelCreator)
    }

    /**
     * Member extensions, callable only inside subclasses; these disposables are cleared in
     * onDestroyView, and the pause ones in onPause.
     */
    fun Disposable.addToViewDisposables() {
        viewDisposables.add(this)
    }

    fun Disposable.addToPauseDisposables() {
        pauseDisposables.add(this)
    }

    override fun onVisibilityChanged(visible: Boolean) {
        trackingActive = visible
    }

    /**
     * The screen a pager or the navigation shows is the resumed one.
     */
    override fun isSelected(): Boolean = isResumed

    open fun isTrackingActive(): Boolean {
        return trackingActive
    }

    /**
     * A non-null id restyles the inflater in onCreateView; null keeps the inflater as given.
     */
    open fun getLayoutResId(): Int? {
        return layoutResId
    }

    /**
     * Example: onStart calls this while the flag is false, so the page is reported and the flag is
     * set; the tracker's call on resume then skips. The screen getter runs twice, so an override
     * must return the same non-null value both times or the !! throws.
     */
    override fun onReady() {
        if (getAnalyticsScreen() != null && !isTrackingActive()) {
            analyticsTracker.trackPageWithParams(getAnalyticsScreen()!!, getAnalyticsParams())
            onVisibilityChanged(true)
        }
    }

    open fun getAnalyticsScreen(): TrackingPage? {
        return _analyticsScreen
    }

    open fun getAnalyticsParams(): Map<String, String>? {
        return _analyticsParams
    }

    /**
     * The work ends with the view; failures go to reportError instead of the scope.
     */
    @Suppress("WeakerAccess")
    fun launchOnDestroyView(block: suspend CoroutineScope.() -> Unit) {
        onDestroyViewScope.launchWithErrorHandler(block, ::reportError)
    }

    /**
     * Called when the enter transition, the shared element enter transition or a custom enter
     * animation ends, so it can run more than once.
     */
    @Suppress("WeakerAccess")

    open fun onEnterTransitionEnd() {
        // no-op
    }

    /**
     * Settings from the arguments are applied first, so the listeners attach to any transitions
     * those settings set.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Apply transition settings
        arguments?.let { normalArgs ->
            normalArgs.getTransitionSettings()?.let { transitionSettings ->
                transitionSettings.applyFragmentTransitions(this)
            }
        }

        (enterTransition as? Transition)?.addListener(object : TransitionEndListener() {
            override fun onTransitionEnd(transition: Transition) {
                onEnterTransitionEnd()
            }
        })

        (sharedElementEnterTransition as? Transition)?.addListener(object : TransitionEndListener() {
            override fun onTransitionEnd(transition: Transition) {
                onEnterTransitionEnd()
            }
        })
    }

    /**
     * Only enter animations with one of the two AttrIds get the listener; all others use the
     * default.
     */
    override fun onCreateAnimation(
        transit: Int,
        enter: Boolean,
        nextAnim: Int
    ): Animation? {
        val animList = listOf(AttrIds.ATTR_TWO, AttrIds.ATTR_ONE)
        if (enter && animList.contains(nextAnim)) {
            val animation = AnimationUtils.loadAnimation(context, nextAnim)
            animation.setAnimationListener(object : Animation.AnimationListener {
                // Example: a translation Z of 4 becomes 104 during the animation and returns to 4
                // afterwards; if the view was null at start, the end sets 0.
                private var previousAlpha = 0f
                override fun onAnimationStart(animation: Animation) {
                    view?.let {
                        // Remember the original value and offset it by 100 until the animation has ended
                        previousAlpha = ViewCompat.getTranslationZ(it)
                        ViewCompat.setTranslationZ(it, previousAlpha + 100)
                    }
                }

                override fun onAnimationEnd(animation: Animation) {
                    // The restore runs 60 ms after the end on the main thread; the timer is a view
                    // disposable, so a destroyed view skips both the restore and
                    // onEnterTransitionEnd.
                    Completable
                        .timer(60L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                        .subscribe {
                            view?.let {
                                ViewCompat.setTranslationZ(it, previousAlpha)
                                onEnterTransitionEnd()
                            }
                        }
                        .addToViewDisposables()
                }

                override fun onAnimationRepeat(animation: Animation) {}
            })
            return animation
        }
        return super.onCreateAnimation(transit, enter, nextAnim)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Made before super.onCreateView so code run while building the view can launch into it;
        // each view gets a fresh scope.
        onDestroyViewScope = CoroutineScope(Dispatchers.Main.immediate + SupervisorJob())
        val themedInflater = getLayoutResId()?.let {
            inflater.cloneWithStyle(it)
        } ?: inflater

        return super.onCreateView(themedInflater, container, savedInstanceState)
    }

    override fun onPause() {
        pauseDisposables.clear()
        onPauseScope.cancel()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        onPauseScope = CoroutineScope(Dispatchers.Main.immediate + SupervisorJob())
    }

    override fun onDestroyView() {
        viewDisposables.clear()
        onDestroyViewScope.cancel()
        super.onDestroyView()
    }

    override fun onDestroy() {
        destroyDisposables.clear()
        applicationScope.cancel()
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // Pages with view pager siblings are not reported as ready here
        if (getAnalyticsScreen()?.viewPagerSiblings == null) {
            onReady()
        }
    }

    /**
     * Resetting the flag lets the next onStart report the page again.
     */
    override fun onStop() {
        onVisibilityChanged(false)
        super.onStop()
    }

    /**
     * Non-production or debug builds rethrow so the failure surfaces; otherwise it is only logged.
     */
    private fun reportError(throwable: Throwable) {
        if (AppConfig.isNotProduction() || AppConfig.isDebug()) {
            throw throwable
        } else {
            Logger.error(throwable)
        }
    }

    /**
     * True only when the fragment sits directly in a NavHostFragment; subclasses may override it.
     */
    open val isSystemUiControllerEnabled: Boolean
        get() = parentFragment is NavHostFragment
}
