package app.remoteconfig

import app.webservice.RemoteConfigRepository
import app.webservice.ServiceDebugApi
import com.ixtafen.core.remoteconfig.RemoteConfigRepositoryImpl
import dagger.Module
import dagger.Provides

@Module
class RemoteConfigModule {
    /**
     * Exposes the repository implementation under its ServiceDebugApi interface.
     */
    @Provides
    fun provideRepository(
        repository: RemoteConfigRepositoryImpl
    ): ServiceDebugApi = repository

    /** The same repository under its full interface, for the web services that read their endpoints from it. */
    @Provides
    fun provideRemoteConfigRepository(
        repository: RemoteConfigRepositoryImpl
    ): RemoteConfigRepository = repository
}
