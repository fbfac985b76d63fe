package app.di4

import app.config.ModuleProvider
import app.navigation5.NavigationComponent
import app.tracking.CoreTrackingComponent
import auth.AuthComponent
import com.pelnoren.store.CalgaryApp
import com.ixtafen.core.notifications.CoreNotificationsAuthComponent
import dagger.Subcomponent

/** Application subcomponent for main application services. */
@Subcomponent
interface AppSubcomponent : NavigationComponent, CoreTrackingComponent, CoreNotificationsAuthComponent, AuthComponent, ModuleProvider {
    /**
     * Lets the subcomponent inject CalgaryApp using its own bindings and those it sees from the
     * parent.
     */
    fun inject(app: CalgaryApp)

    /**
     * Obtained through AppComponent.getAppFactory(); build() takes no arguments, so nothing is
     * bound when it is created.
     */
    @Subcomponent.Factory
    fun interface Factory {
        fun build(): AppSubcomponent
    }
}
