/*
 * Hosts a data-bound view model in a dialog-capable fragment once a subclass calls
 * enableViewModel. That call gives an ExternalCacheViewModelBinder a creator that reads its cache
 * key from this fragment. onAttach then gives the binder the view model cache of the host
 * activity. The binder gets onCreate, onStart, onStop and onDestroy only when view models are
 * enabled, and onCreateView inflates the binding for it. The cache key is restored from saved
 * state or newly generated, then saved again, so a recreated fragment asks the cache with the same
 * key.
 */
package com.ixtafen.core.arch.mvvm

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import lifecycle.LifecycleScopes
import app.observable.ValueProvider
import app.viewmodel.BindingCallbackRegistry
import app.viewmodel.ExternalCacheViewModelBinder
import java.security.SecureRandom

open class ViewModelFragment<VM : ViewModel, B : ViewDataBinding> :
    DialogFragment(), ViewModelCache.ViewModelCacheProvider, ValueProvider {
    @Suppress("VariableNaming")
    private lateinit var delegate: ExternalCacheViewModelBinder<out VM, B>
    private lateinit var _viewModelCache: ViewModelCache
    override fun getViewModelCache(): ViewModelCache = _viewModelCache

    /**
     * Stays zero until onCreate assigns it, so reading cacheKey earlier yields 0.
     */
    private var cacheKeyValue: Long = 0L
    /**
     * Open so a subclass can supply its own key. The creator and onSaveInstanceState both read
     * this getter, not cacheKeyValue.
     */
    protected open val cacheKey: Long
        get() = cacheKeyValue

    private var bindingLayoutId = 0
    private var bindingVariableId = 0

    val viewModel: VM
        get() {
            // Throws IllegalStateException unless enableViewModel has run. Otherwise the model
            // comes from the binder on every read.
            check(viewModelEnabled) {
                "View Model Support is not enabled for $this"
            }
            return delegate.getViewModel()
        }

    private var viewModelEnabled = false

    protected fun enableViewModel(
        bindingLayoutId: Int,
        viewModelBindingVariableId: Int,
        viewModelCreator: () -> VM,
    ) {
        // This must happen before onAttach, because onAttach passes the cache to the binder only
        // if the flag is already set.
        viewModelEnabled = true
        this.bindingLayoutId = bindingLayoutId
        this.bindingVariableId = viewModelBindingVariableId
        delegate = ExternalCacheViewModelBinder(
            viewModelProvider = object : ViewModel.ViewModelCreator<VM> {
                override fun create(): VM {
                    return viewModelCreator()
                }

                override val cacheKey: Long
                    get() = this@ViewModelFragment.cacheKey
            },
            commandHandlerProvider = this,
        )
    }

    override fun onAttach(context: Context) {
        // The host activity must provide a ViewModelCache, or attaching fails with
        // IllegalStateException.
        check(activity is ViewModelCache.ViewModelCacheProvider) {
            "Attached context is not a " + ViewModelCache.ViewModelCacheProvider::class.java
        }
        _viewModelCache = (activity as ViewModelCache.ViewModelCacheProvider).getViewModelCache()
        if (viewModelEnabled) {
            delegate.setViewModelCache(getViewModelCache())
        }
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The mask stops a negative random int from sign-extending over the upper half. For
        // example, a hash of 1 and a random value of -1 give (1 shl 32) or 0xFFFFFFFF, which is
        // 0x1FFFFFFFF.
        cacheKeyValue = if (savedInstanceState != null && savedInstanceState.containsKey(CACHE_KEY_BUNDLE_KEY)) {
            savedInstanceState.getLong(CACHE_KEY_BUNDLE_KEY)
        } else {
            // Upper 32 bits: hash of the class name, lower 32 bits: random
            javaClass.name.hashCode()
                .let { (it.toLong() shl 32) or (RANDOM.nextInt().toLong() and 0xffffffffL) }
        }
        if (viewModelEnabled) {
            // This runs after cacheKeyValue is set, so the creator's key getter sees the real key,
            // not 0.
            delegate.onCreate()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        instanceState: Bundle?,
    ): View? {
        // Without view model support this returns null, so the fragment has no view unless a
        // subclass overrides this.
        if (!viewModelEnabled) {
            return null
        }
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        val binding = DataBindingUtil.inflate<B>(inflater, bindingLayoutId, container, false)
        delegate.bindDataBinding(binding!!, bindingVariableId)
        return binding.root
    }

    /**
     * These callbacks are detached at the start of onDestroy, before the binder is destroyed.
     */
    private val disposables = BindingCallbackRegistry()

    override fun onDestroy() {
        disposables.detachCallbacks()
        if (viewModelEnabled) {
            delegate.onDestroy(LifecycleScopes.of(this))
        }
        super.onDestroy()
    }

    override fun onDetach() {
        // isCreated guards the viewModel getter, and only a BaseViewModel has an owner to clear.
        if (viewModelEnabled && delegate.isCreated()) {
            val vm = viewModel
            // Drop the view model's reference to its owner.
            (vm as? BaseViewModel<*>)
                ?.owner = null
        }
        super.onDetach()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved so that onCreate after recreation reads this key instead of generating a new
        // random one.
        outState.putLong(CACHE_KEY_BUNDLE_KEY, cacheKey)
    }

    override fun onStart() {
        super.onStart()
        if (viewModelEnabled) {
            delegate.onStart()
        }
    }

    override fun onStop() {
        if (viewModelEnabled) {
            // The binder stops before super.onStop, and it starts after super.onStart.
            delegate.onStop(LifecycleScopes.of(this))
        }
        super.onStop()
    }

    override fun provide(): Any? {
        return this
    }

    companion object {
        private const val CACHE_KEY_BUNDLE_KEY = "mvvm-core.cache-key"
        /**
         * One SecureRandom, shared by all instances, fills the lower 32 bits of new keys.
         */
        private val RANDOM = SecureRandom()
    }
}
