package app.di4

import app.config.CoreComponent
import app.navigation5.NavigationComponent
import app.tracking.CoreTrackingComponent
import app.ui.CoreUiComponent
import auth.AuthComponent
import com.pelnoren.store.CalgaryApp
import dagger.Component

/** Main application component interface. Provides access to core services and subcomponents. */
@Component(
    modules = [
        AnalyticsModule::class,
        ApiClientModule::class,
        RepositoryModule::class,
        LogModule::class,
        NavigationModule::class,
        SyncModule::class,
        SessionModule::class,
        ConfigConfigurationModule::class,
        FeatureModule::class,
        DatabaseModule::class,
        SandboxModule::class,
    ],
)
/**
 * Root graph; the child from getAppFactory() sees every binding from these modules.
 */
interface AppComponent : CoreComponent, NavigationComponent, CoreTrackingComponent, CoreUiComponent, AuthComponent {
    fun inject(app: CalgaryApp)

    fun getAppFactory(): AppSubcomponent.Factory

    /**
     * DatabaseModule and SandboxModule take constructor arguments, so both must be set before
     * build(), because Dagger cannot create them itself. ApplicationModule's bindings come in
     * through SandboxModule.
     */
    @Component.Builder
    interface Builder {
        fun build(): AppComponent
        fun setDatabaseModule(module: DatabaseModule): Builder
        fun setSandboxModule(appModule: SandboxModule): Builder
    }

}
