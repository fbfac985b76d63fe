package app.di4

import dagger.Module

/** Configuration: JSON, remote config and feature flags. */
@Module
class ConfigConfigurationModule
