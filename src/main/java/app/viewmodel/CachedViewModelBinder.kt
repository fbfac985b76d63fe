/*
 * Asks the given provider for the view model cache on every call, so the view models this binder
 * creates and reuses live wherever that provider keeps them.
 */
package app.viewmodel

import androidx.databinding.ViewDataBinding
import app.observable.ValueProvider
import com.ixtafen.core.arch.mvvm.ViewModel
import com.ixtafen.core.arch.mvvm.ViewModelCache
import com.ixtafen.core.arch.mvvm.ViewModelCache.ViewModelCacheProvider

class CachedViewModelBinder<VM : ViewModel, B : ViewDataBinding>(
        viewModelProvider: ViewModel.ViewModelCreator<out VM>,
        private val viewModelCacheProvider: ViewModelCacheProvider,
        commandHandlerProvider: ValueProvider?
) : BaseViewModelBinder<VM, B>(viewModelProvider, commandHandlerProvider) {

    override fun getViewModelCache(): ViewModelCache = viewModelCacheProvider.getViewModelCache()
}
