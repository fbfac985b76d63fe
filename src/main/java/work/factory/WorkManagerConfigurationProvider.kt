/*
 * Supplies a WorkManager configuration that creates workers through the map-based worker factory,
 * and can initialize WorkManager with that configuration.
 */
package work.factory

import android.content.Context
import androidx.work.Configuration
import androidx.work.WorkManager

interface WorkManagerConfigurationProvider : Configuration.Provider {
    val workerFactory: MapWorkerFactory

    /**
     * Builds a new configuration on each access.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder()
            .setWorkerFactory(workerFactory)
            .build()

    fun initializeComponent(context: Context) {
        WorkManager.initialize(context, workManagerConfiguration)
    }
}
