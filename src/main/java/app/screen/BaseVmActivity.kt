/*
 * Base activity that binds one view model to a data-binding layout through CachedViewModelBinder.
 * A subclass must call setupViewModel before super.onCreate, because onCreate uses the lateinit
 * delegate straight away. onCreate applies the app locale, inflates and binds the layout, then
 * adds a keyboard listener and navigation-bar insets. The lifecycle calls onCreate, onStart,
 * onStop and onDestroy are forwarded to the delegate. The screen view is tracked once per
 * start/stop cycle.
 */
package app.screen

import android.content.Context
import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import app.binding2.setKeyboardVisibilityListener
import app.config.AppConfig
import app.observable.ValueProvider
import app.tracking.CoreTrackingComponent
import app.tracking.Tracker
import app.tracking.TrackingPage
import app.ui.applyWindowInsetsPadding
import app.viewmodel.BindingCallbackRegistry
import app.viewmodel.CachedViewModelBinder
import com.ixtafen.core.arch.mvvm.ViewModel
import io.reactivex.disposables.CompositeDisposable
import java.util.Locale

abstract class BaseVmActivity<VM : ViewModel, B : ViewDataBinding> : BaseActivityResultHost(), ValueProvider {

    /**
     * Tracking is skipped when this returns null; subclasses override it to name the screen.
     */
    protected open fun getAnalyticsScreen(): TrackingPage? {
        return analyticsScreen
    }

    protected open fun getAnalyticsParams(): Map<String, String>? {
        return analyticsParams
    }

    private val activityLifecycle = BindingCallbackRegistry()

    private val eventTracker: Tracker = CoreTrackingComponent.instance.tracker

    private var startTime: Long = 0L

    private var bindingLayoutId = 0

    private var viewModelBindingVariableId = 0

    /**
     * Assigned only in setupViewModel. getViewModel and getBinding throw if they are called
     * earlier.
     */
    private lateinit var viewModelDelegate: CachedViewModelBinder<out VM, B>
    fun getViewModel(): VM {
        return viewModelDelegate.getViewModel()
    }

    /**
     * Valid only after onCreate has bound the layout.
     */
    fun getBinding(): B {
        return viewModelDelegate.getDataBinding()
    }

    private var analyticsScreen: TrackingPage? = null

    private var analyticsParams: Map<String, String>? = null
    /**
     * True once the screen view is tracked. onStop resets it, so every later onStart tracks again.
     */
    private var initialized = false

    /**
     * Disposed and cleared in onStop, and pauseDisposables likewise in onPause.
     */
    private var stopDisposables: CompositeDisposable? = null

    private var pauseDisposables: CompositeDisposable? = null

    /**
     * Its value becomes the view model's cache key, so an override decides which cached view model
     * is reused.
     */
    protected open fun getStartTime(): Long {
        return startTime
    }

    protected open fun onKeyboardVisibilityChange(keyboardGoesVisible: Boolean) {
    }

    protected fun applyNavigationBarInsets(navigationBar: Boolean) {
        getBinding().root.applyWindowInsetsPadding(navigationBar = navigationBar)
    }

    open fun handleFragmentAttached(fragment: Fragment): Boolean = false

    protected fun setupViewModel(
        @LayoutRes bindingLayoutId: Int,
        viewModelBindingVariableId: Int,
        viewModelCreator: () -> VM
    ) {
        this.bindingLayoutId = bindingLayoutId
        this.viewModelBindingVariableId = viewModelBindingVariableId

        val provider: ViewModel.ViewModelCreator<VM> =
            object : ViewModel.ViewModelCreator<VM> {
                // Taken once, when the creator is built.
                override val cacheKey = getStartTime()

                override fun create(): VM {
                    return viewModelCreator()
                }
            }
        // The delegate looks up view models in this activity's retained cache and sends commands
        // to this activity.
        viewModelDelegate = CachedViewModelBinder(
            viewModelProvider = provider,
            viewModelCacheProvider = this,
            commandHandlerProvider = this
        )
    }

    /**
     * Sets both the JVM default and the context's current configuration in place, including the
     * layout direction, so an Arabic locale gives right-to-left layout.
     */
    protected fun applyLocale(context: Context, locale: Locale) {
        Locale.setDefault(locale)
        context.resources.configuration.apply {
            setLocale(locale)
            setLayoutDirection(locale)
        }
    }

    protected open fun trackScreenView() {
        getAnalyticsScreen()?.let {
            // Returns early when already tracked, which keeps repeated calls within one start
            // cycle from double-counting.
            if (initialized) {
                return
            }
            eventTracker.trackPageWithParams(it, getAnalyticsParams())
            initialized = true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Applied before super.onCreate, so everything inflated afterwards uses the app locale.
        applyLocale(this, AppConfig.locale)

        super.onCreate(savedInstanceState)

        // Runs before the content view is set, so the view model exists when the binding receives
        // it.
        viewModelDelegate.onCreate()

        val binding = DataBindingUtil.setContentView<B>(this, bindingLayoutId)
        viewModelDelegate.bindDataBinding(binding!!, viewModelBindingVariableId)

        getBinding().root.setKeyboardVisibilityListener(::onKeyboardVisibilityChange)

        applyNavigationBarInsets(navigationBar = true)
    }

    override fun provide(): Any {
        return this
    }

    override fun onDestroy() {
        // Callbacks are detached before the superclass tears the activity down.
        activityLifecycle.detachCallbacks()
        super.onDestroy()

        // Tells the delegate whether the activity is only being recreated for a configuration
        // change.
        viewModelDelegate.onDestroy(isChangingConfigurations)
    }

    override fun onPause() {
        pauseDisposables?.dispose()
        pauseDisposables = null
        super.onPause()
    }

    override fun onResume() {
        // Puts back the app locale if the JVM default was changed while the activity was away.
        val defaultLocale = Locale.getDefault()
        if (defaultLocale != AppConfig.locale) {
            Locale.setDefault(AppConfig.locale)
        }
        super.onResume()
    }

    override fun onStart() {
        // The delegate starts before the superclass, and tracking happens only after both have
        // started.
        viewModelDelegate.onStart()
        super.onStart()
        trackScreenView()
    }

    override fun onStop() {
        initialized = false

        stopDisposables?.dispose()
        stopDisposables = null

        viewModelDelegate.onStop(isChangingConfigurations)
        super.onStop()
    }
}
