/*
 * A store of view models keyed by a long. peek and the set operator default to get and put, so an
 * implementer needs to supply only remove, get and put.
 */
package com.ixtafen.core.arch.mvvm

interface ViewModelCache {

    /**
     * Implemented by components that provide a [ViewModelCache].
     */
    interface ViewModelCacheProvider {
        fun getViewModelCache(): ViewModelCache
    }

    fun remove(cacheKey: Long)
    operator fun get(cacheKey: Long): ViewModel?
    fun put(cacheKey: Long, viewModel: ViewModel)

    fun peek(cacheKey: Long): ViewModel? {
        return get(cacheKey)
    }

    operator fun set(cacheKey: Long, viewModel: ViewModel) {
        put(cacheKey = cacheKey, viewModel = viewModel)
    }
}
