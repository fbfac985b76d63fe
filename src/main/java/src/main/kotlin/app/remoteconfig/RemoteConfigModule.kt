package app.remoteconfig

import app.webservice.ServiceDebugApi
import com.ixtafen.core.remoteconfig.RemoteConfigRepositoryImpl

class RemoteConfigModule {
    /**
     * Exposes the repository implementation under its ServiceDebugApi interface.
     */
    fun provideRepository(
        repository: RemoteConfigRepositoryImpl
    ): ServiceDebugApi = repository
}
