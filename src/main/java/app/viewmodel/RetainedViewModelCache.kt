package app.viewmodel

import androidx.collection.ArrayMap
import com.ixtafen.core.arch.mvvm.ViewModel
import com.ixtafen.core.arch.mvvm.ViewModelCache
import com.ixtafen.core.arch.mvvm.ViewModelCache.ViewModelCacheProvider

/**
 * A [ViewModelCache] that keeps [ViewModel]s in a map by cache key and is its own
 * [ViewModelCacheProvider].
 *
 * The map can be handed out with [getCacheForRetention] and restored with [restoreCache],
 * e.g. across configuration changes.
 */
class RetainedViewModelCache : ViewModelCache, ViewModelCacheProvider {

    // view models by cache key
    private lateinit var cache: MutableMap<Long, ViewModel>

    override fun remove(cacheKey: Long) {
        cache.remove(cacheKey)
    }

    override fun get(cacheKey: Long): ViewModel? = cache[cacheKey]

    override fun put(cacheKey: Long, viewModel: ViewModel) {
        cache[cacheKey] = viewModel
    }

    override fun getViewModelCache(): ViewModelCache = this

    /**
     * Must run before get, put or remove, since the map is lateinit. Null or any non-map starts an
     * empty map. A map's entries are taken as Long to ViewModel unchecked.
     */
    fun restoreCache(
        retainNonConfig: Any?
    ) {
        cache = if (retainNonConfig is MutableMap<*, *>) {
            @Suppress("UNCHECKED_CAST")
            retainNonConfig as MutableMap<Long, ViewModel>
        } else {
            ArrayMap()
        }
    }

    /**
     * Returns the live map, not a copy, so later puts and removes show in it.
     */
    fun getCacheForRetention(): Any {
        return cache
    }
}
