package app.di4

import android.content.Context
import app.config.JsonFactory
import app.model.color.ResourceLookup
import app.remoteconfig.RemoteConfigModule
import com.ixtafen.core.features.FeatureManager
import featureflags.FeatureManagerImpl
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import kotlinx.serialization.json.Json

/** Configuration: resources lookup, JSON, remote config and feature flags. */
@Module(includes = [RemoteConfigModule::class])
class ConfigConfigurationModule {
    @Provides
    fun provideResourceLookup(context: Context): ResourceLookup = ResourceLookup(context)

    /** One Json for the app, with the app's serializers (JsonFactory's module). */
    @Provides
    @Singleton
    fun provideJson(): Json = JsonFactory().run { createJson(setOf(createSerializersModule())) }

    /** The feature flags: FeatureManagerImpl asks FeatureModule's providers. */
    @Provides
    @Singleton
    fun provideFeatureManager(manager: FeatureManagerImpl): FeatureManager = manager
}
