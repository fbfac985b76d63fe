package app.di4

import dagger.Module

/** One @ContributesAndroidInjector per activity, fragment, service and receiver the app injects. */
@Module
abstract class ScreensModule
