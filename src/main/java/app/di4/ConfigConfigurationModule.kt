package app.di4

import android.content.Context
import app.model.color.ResourceLookup
import dagger.Module
import dagger.Provides

/** Configuration: resources lookup, JSON, remote config and feature flags. */
@Module
class ConfigConfigurationModule {
    @Provides
    fun provideResourceLookup(context: Context): ResourceLookup = ResourceLookup(context)
}
