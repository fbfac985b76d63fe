package work.factory

import android.annotation.SuppressLint
import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import javax.inject.Provider

class MapWorkerFactory(
    private val workerFactories: Map<Class<out ListenableWorker>, @JvmSuppressWildcards Provider<ChildWorkerFactory>>
) : WorkerFactory() {

    /** Create a worker instance based on the worker class name.
     * Checks against the worker factories map and returns the instance.
     * Fall back to default factory when cannot find a matching binding. */
    @SuppressLint("RestrictedApi")
    override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker? {
        // An unknown or unloadable class name yields null instead of throwing, so getOrThrow never
        // throws here.
        val workerClass = runCatching { Class.forName(workerClassName) }
            .onFailure { return null }
            .getOrThrow()
        // Matches the first entry whose key is the worker class or a subtype, in the map's
        // iteration order.
        val factoryPairFound = workerFactories.entries.firstOrNull { workerClass.isAssignableFrom(it.key) }

        val factory = factoryPairFound?.value?.get()
        // Without a matching binding, creation falls back to the default factory by class name.
        return factory?.createWorker(appContext, workerParameters)
               ?: getDefaultWorkerFactory().createWorker(appContext, workerClassName, workerParameters)
    }

    interface ChildWorkerFactory {
        fun createWorker(appContext: Context, params: WorkerParameters): ListenableWorker
    }
}
