/*
 * Ties a view model to a host's create, start, stop and destroy calls and to a data binding.
 * onCreate reuses the view model cached under the creator's key, or creates and caches one.
 * bindDataBinding must follow before onStart and onStop. onDestroy destroys the view model and
 * removes it from the subclass-supplied cache unless the configuration is changing.
 */
package app.viewmodel

import androidx.databinding.ViewDataBinding
import app.observable.ValueProvider
import com.ixtafen.core.arch.mvvm.BaseViewModel
import com.ixtafen.core.arch.mvvm.ViewModel
import com.ixtafen.core.arch.mvvm.ViewModelCache.ViewModelCacheProvider

abstract class BaseViewModelBinder<VM : ViewModel, B : ViewDataBinding>(
    private val viewModelProvider: ViewModel.ViewModelCreator<out VM>,
    private val commandHandlerProvider: ValueProvider?
) : ViewModelCacheProvider {

    /**
     * created runs from onCreate to onDestroy and bound from bindDataBinding to clearDataBinding,
     * and lifecycle methods throw when these are unset.
     */
    private var created: Boolean = false
    private var bound: Boolean = false
    private var viewModel: VM? = null
    private var dataBinding: B? = null

    private fun createViewModel(): VM {
        return viewModelProvider.create().also {
            // Caching under cacheKey lets a later onCreate on the same cache reuse this instance.
            getViewModelCache()[viewModelProvider.cacheKey] = it
        }
    }

    fun getDataBinding(): B = dataBinding!!

    fun isCreated() = created

    fun getViewModel(): VM = viewModel!!

    fun bindDataBinding(
            dataBinding: B,
            viewModelBindingVariableId: Int) {

        if (!created) {
            throw IllegalStateException("ViewModel is unavailable: did you call onCreate()?")
        }

        this.dataBinding = dataBinding

        // setVariable returns false when the binding has no variable with this id.
        if (!getDataBinding().setVariable(viewModelBindingVariableId, getViewModel())) {
            throw IllegalArgumentException("Unable to set ViewModel to the provided variable name: $viewModelBindingVariableId")
        }

        bound = true
    }

    /**
     * Takes the view model from the cache or creates it.
     */
    open fun onCreate() {
        // ensure view model
        @Suppress("UNCHECKED_CAST")
        viewModel = getViewModelCache().peek(viewModelProvider.cacheKey) as? VM ?: createViewModel()
        created = true
        val viewModel = getViewModel()
        if (commandHandlerProvider != null && viewModel is BaseViewModel<*>) {
            @Suppress("UNCHECKED_CAST")
            viewModel as BaseViewModel<Any>
            // owner is set only when a provider was given and the view model is a BaseViewModel.
            viewModel.owner = commandHandlerProvider.provide()
        }
    }

    /**
     * Releases the view model, destroying it unless the configuration is changing.
     */
    fun onDestroy(isChangingConfigurations: Boolean) {
        if (!created) {
            throw IllegalStateException("ViewModel is unavailable: did you call onCreate()?")
        }

        // On a configuration change the view model stays cached and undestroyed for the next
        // onCreate; otherwise it must already be INACTIVE.
        if (!isChangingConfigurations) {
            if (getViewModel().state != ViewModel.State.INACTIVE) {
                throw IllegalStateException("View model is ${getViewModel().state}: did you call onStop()")
            }
            getViewModel().onDestroy()
            getViewModelCache().remove(viewModelProvider.cacheKey)
        }

        // owner is cleared in both cases, so a retained view model keeps no value from this host
        // until onCreate sets it again.
        val viewModel = getViewModel()
        if (viewModel is BaseViewModel<*>) {
            viewModel.owner = null
        }

        created = false
        this.viewModel = null
    }

    /**
     * Disconnects this from its binding.
     */
    fun clearDataBinding() {
        dataBinding = null
        bound = false
    }

    /**
     * Moves the view model to active if necessary
     */
    open fun onStart() {
        if (!created) {
            throw IllegalStateException("ViewModel is unavailable: did you call onCreate()?")
        }

        if (!bound) {
            throw IllegalStateException("Binding is unavailable: did you call onBindingCreated()?")
        }

        // Calling onStart twice calls onExpand only once.
        if (getViewModel().state != ViewModel.State.ACTIVE) {
            getViewModel().onExpand()
        }
    }

    /**
     * Moves the view model out of the active state unless the configuration is changing.
     */
    fun onStop(isChangingConfigurations: Boolean) {
        if (!created) {
            throw IllegalStateException("ViewModel is unavailable: did you call onCreate()?")
        }

        if (!bound) {
            throw IllegalStateException("Binding is unavailable: did you call onBindingCreated()?")
        }

        if (!isChangingConfigurations) {
            getViewModel().onDecrement()
        }
    }
}
