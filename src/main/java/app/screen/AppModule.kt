/*
 * Dagger module that exposes concrete implementations under the interfaces that consumers inject:
 * the navigation handler as LinkOpener, the default image loader, the view model factory, and an
 * empty set of deeplink handlers.
 */
package app.screen

import androidx.lifecycle.ViewModelProvider
import app.navigation5.LinkOpener
import app.backgrounds.RemoteImageLoader
import app.network.di.DefaultImageLoader
import app.web2.DeeplinkHandler
import com.ixtafen.core.arch.NavigationHandler
import dagger.Module
import dagger.Provides

@Module
class AppModule {
    @Provides
    fun provideNavigator(navigator: NavigationHandler): LinkOpener {
        return navigator
    }

    @Provides
    fun provideImageLoader(imageLoader: DefaultImageLoader): RemoteImageLoader {
        return imageLoader
    }

    @Provides
    fun provideViewModelFactory(factory: ViewModelFactory): ViewModelProvider.Factory {
        return factory
    }

    @Provides
    fun provideInterceptors(): Set<DeeplinkHandler> {
        return emptySet()
    }
}
