package app.di4

import dagger.Module
import dagger.android.support.AndroidSupportInjectionModule

/** The screens' injection: dagger.android's dispatching injectors and one injector per screen. */
@Module(includes = [AndroidSupportInjectionModule::class, ScreensModule::class])
class SessionModule
