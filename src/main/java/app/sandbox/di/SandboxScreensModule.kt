package app.sandbox.di

import androidx.lifecycle.ViewModel
import app.navigation5.BaseNavigationViewModel
import app.sandbox.main.SandboxMainViewModel
import sandbox.compose.SandboxViewModel
import deeplink.DeepLinks
import deeplink.DeeplinkProvider
import app.screen.ViewModelKey
import app.callbacks.RestartCallbacks
import sandbox.FeatureCallbacks
import com.pelnoren.store.R
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntKey
import dagger.multibindings.IntoMap
import dagger.multibindings.Multibinds

/**
 * The sandbox graph's navigator (SettingsNavigator, the one its screens send their directions to) and the
 * view models its Compose screens get from the app's ViewModelFactory.
 */
@Module
abstract class SandboxScreensModule {

    @Multibinds
    abstract fun graphNavigators(): Map<Int, BaseNavigationViewModel>

    @Binds
    @IntoMap
    @IntKey(R.id.sandboxNavGraph)
    abstract fun sandboxNavigator(navigator: SettingsNavigator): BaseNavigationViewModel

    @Binds
    @IntoMap
    @ViewModelKey(SandboxMainViewModel::class)
    abstract fun sandboxMainViewModel(viewModel: SandboxMainViewModel): ViewModel

    /** What the sandbox's log-out hands back to the app: a restart from the splash screen. */
    @Binds
    abstract fun featureCallbacks(callbacks: RestartCallbacks): FeatureCallbacks

    /** The deep-link tester's sample links (SandboxModule.provideDeepLinks). */
    @Binds
    abstract fun deeplinkProvider(links: DeepLinks): DeeplinkProvider

    @Binds
    @IntoMap
    @ViewModelKey(SandboxViewModel::class)
    abstract fun sandboxComposeViewModel(viewModel: SandboxViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(app.sandbox.hint.SandboxComposeHintViewModel::class)
    internal abstract fun sandboxComposeHintViewModel(viewModel: app.sandbox.hint.SandboxComposeHintViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(app.webview.WebPageViewModel::class)
    abstract fun webPageViewModel(viewModel: app.webview.WebPageViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(app.sandbox.chainlogo.SandboxChainLogosViewModel::class)
    internal abstract fun sandboxChainLogosViewModel(viewModel: app.sandbox.chainlogo.SandboxChainLogosViewModel): ViewModel
}
