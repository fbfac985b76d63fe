/*
 * Hosts a data-bound view model for a fragment and keeps it in a cache that the host activity
 * supplies. A subclass calls initViewModel, which stores the layout and variable ids and builds
 * the delegate. That call must come before onAttach, because onAttach hands the activity's cache
 * to the delegate only when support is enabled. Each lifecycle callback is then forwarded to the
 * delegate, and onCreateView inflates the binding and binds the view model to it. The cache key
 * made in onCreate is saved in onSaveInstanceState and read back on recreation, so a rebuilt
 * fragment uses the same key.
 */
package com.ixtafen.core.arch.mvvm

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import lifecycle.LifecycleScopes
import app.observable.ValueProvider
import app.viewmodel.BindingCallbackRegistry
import app.viewmodel.ExternalCacheViewModelBinder
import java.security.SecureRandom

open class ViewModelFragment2<VM : ViewModel, B : ViewDataBinding> : Fragment(),
  ViewModelCache.ViewModelCacheProvider, ValueProvider {

  companion object {
    private const val ARG_VIEW_MODEL_CACHE_KEY = "mvvm-core.cache-key"

    /**
     * Shared by every instance; only the low 32 bits of each key come from it.
     */
    private val random = SecureRandom()
  }

  /**
   * Zero until onCreate assigns it. The creator in initViewModel reads it through getCacheKey on
   * every access of its cacheKey, so it sees a key assigned later.
   */
  private var cacheKey = 0L
  /**
   * Only initViewModel sets this. While it is false, the lifecycle callbacks skip the delegate,
   * and binding and viewModel throw IllegalStateException.
   */
  private var viewModelEnabled = false

  private var bindingLayoutId = 0
  private var viewModelBindingVariableId = 0
  private lateinit var _viewModelCache: ViewModelCache

  private val bindingListeners = BindingCallbackRegistry()
  private lateinit var delegate: ExternalCacheViewModelBinder<out VM, B>

  val binding: B
    get() {
      check(viewModelEnabled) { "View Model Support is not enabled for $this" }
      return delegate.getDataBinding()
    }

  val viewModel: VM
    get() {
      check(viewModelEnabled) { "View Model Support is not enabled for $this" }
      return delegate.getViewModel()
    }

  protected open fun getCacheKey(): Long {
    return cacheKey
  }

  protected open fun initViewModel(
    bindingLayoutId: Int,
    viewModelBindingVariableId: Int,
    viewModelCreator: () -> VM
  ) {
    viewModelEnabled = true
    this.bindingLayoutId = bindingLayoutId
    this.viewModelBindingVariableId = viewModelBindingVariableId
    delegate = ExternalCacheViewModelBinder(object : ViewModel.ViewModelCreator<VM> {
      override fun create(): VM = viewModelCreator()

      override val cacheKey: Long
        get() = this@ViewModelFragment2.getCacheKey()
    }, this)
  }

  /**
   * Registers the listener in bindingListeners for this observable and variable id; onDestroy
   * detaches every registered listener.
   */
  fun Observable.bindListener(bindingVariableId: Int, listener: () -> Unit): Observable = apply {
    bindingListeners.addListener(this, bindingVariableId, listener)
  }

  override fun onAttach(context: Context) {
    // A host activity that doesn't provide a view model cache fails here with
    // IllegalStateException.
    check(activity is ViewModelCache.ViewModelCacheProvider) {
      "Attached context is not a ${ViewModelCache.ViewModelCacheProvider::class.java}"
    }
    val activity = activity as ViewModelCache.ViewModelCacheProvider
    _viewModelCache = activity.getViewModelCache()

    if (viewModelEnabled) {
      delegate.setViewModelCache(getViewModelCache())
    }

    super.onAttach(context)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // A restored key is reused. A new key masks the random int before the OR, because a negative
    // int would otherwise sign-extend over the high bits: for example, -1 becomes
    // 0x00000000FFFFFFFF, which leaves the shifted class name hash intact.
    cacheKey =
        if (savedInstanceState != null && savedInstanceState.containsKey(ARG_VIEW_MODEL_CACHE_KEY)) {
      savedInstanceState.getLong(ARG_VIEW_MODEL_CACHE_KEY)
    } else {
      // Class name hash in the high 32 bits, a random value in the low 32 bits.
      val hashCode = javaClass.name.hashCode()
      (random.nextInt().toLong() and 0xffffffffL) or (hashCode.toLong() shl 32)
    }

    // Runs after cacheKey is assigned, so any key read by the delegate from here on is the final
    // one.
    if (viewModelEnabled) {
      delegate.onCreate()
    }
  }

  override fun onCreateView(inflater: LayoutInflater,
    container: ViewGroup?, instanceState: Bundle?): View? {
    // Without view model support, no view is created.
    if (!viewModelEnabled) {
      return null
    }
    val binding = DataBindingUtil.inflate<B>(inflater, bindingLayoutId, container, false)
    delegate.bindDataBinding(binding!!, viewModelBindingVariableId)
    return binding.root
  }

  override fun onDestroy() {
    bindingListeners.detachCallbacks()
    if (viewModelEnabled) {
      delegate.onDestroy(LifecycleScopes.of(this))
    }
    super.onDestroy()
  }

  override fun onDestroyView() {
    if (viewModelEnabled) {
      delegate.clearDataBinding()
    }
    super.onDestroyView()
  }

  override fun onDetach() {
    if (viewModelEnabled) {
      // isCreated is checked first, so the owner is cleared only on a view model that exists.
      // After this, the view model no longer references this detached fragment.
      if (delegate.isCreated() && viewModel is BaseViewModel<*>) {
        (viewModel as BaseViewModel<*>).owner = null
      }
    }
    super.onDetach()
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    outState.putLong(ARG_VIEW_MODEL_CACHE_KEY, getCacheKey())
  }

  override fun onStart() {
    super.onStart()
    if (viewModelEnabled) {
      delegate.onStart()
    }
  }

  override fun onStop() {
    if (viewModelEnabled) {
      delegate.onStop(LifecycleScopes.of(this))
    }
    super.onStop()
  }

  override fun getViewModelCache(): ViewModelCache = _viewModelCache

  override fun provide(): Any = this
}
