/*
 * The cache must be set through setViewModelCache before onCreate or any other call that reaches
 * it, since reading the unset lateinit field throws.
 */
package app.viewmodel

import androidx.databinding.ViewDataBinding
import app.observable.ValueProvider
import com.ixtafen.core.arch.mvvm.ViewModel
import com.ixtafen.core.arch.mvvm.ViewModelCache

class ExternalCacheViewModelBinder<VM : ViewModel, B : ViewDataBinding>(
        viewModelProvider: ViewModel.ViewModelCreator<out VM>,
        commandHandlerProvider: ValueProvider?) : BaseViewModelBinder<VM, B>(viewModelProvider, commandHandlerProvider) {

    private lateinit var _viewModelCache: ViewModelCache

    override fun getViewModelCache(): ViewModelCache = _viewModelCache

    fun setViewModelCache(value: ViewModelCache) {
        this._viewModelCache = value
    }
}
