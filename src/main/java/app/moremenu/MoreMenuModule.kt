/*
 * Dagger module for the More tab and the contact-us screen. For each screen it provides a view
 * model and a singleton navigator. Each navigator also goes into an Int-keyed map of
 * BaseNavigationViewModel under its navigation graph's id, so the instance in the map is the same
 * one the view model gets. Including ProfileWebModule means that installing this module also
 * brings in those bindings.
 */
package app.moremenu

import android.content.Context
import app.auth2.AuthService
import app.callbacks.StartupRedirectCallbacks
import app.contactus.ContactUsScreenState
import app.dialogs.DialogManager
import app.navigation4.AppNavigator
import app.navigation4.NavGraphRouter
import app.navigation5.BaseNavigationViewModel
import app.navigation5.LinkOpener
import app.network.PushTokenRegistrar
import app.stores.GetChainIdsUseCase
import app.stores.StoresRepository
import app.webservice.ServiceDebugApi
import com.ixtafen.contactus.ContactUsConfig
import com.ixtafen.core.features.FeatureProvider
import com.ixtafen.core.resources.TextResource
import com.pelnoren.store.R
import contactus.ContactUsStartup
import contactus.ContactUsViewModel
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntKey
import dagger.multibindings.IntoMap
import documents.GetDocumentsWebRequestConfigUseCase
import javax.inject.Singleton

/**
 * receipts-profile: the More tab's menu: its view model (with the documents page's request config and the
 * store finder's chains) and the More graph's navigator (account settings, preferences); the contact-us
 * screen (More > Help): its view model, its graph's navigator and the contact details it offers; the profile
 * web pages (ProfileWebModule).
 */
@Module(includes = [profile.web.ProfileWebModule::class])
class MoreMenuModule {

    @Provides
    @Singleton
    fun provideMoreMenuNavigator(appDirectionsProvider: AppNavigator) = MoreMenuNavigator(appDirectionsProvider)

    /**
     * Adds the singleton navigator to the graph map under more_nav_graph. Dagger rejects a second
     * contribution with the same key in one map.
     */
    @Provides
    @IntoMap
    @IntKey(R.id.more_nav_graph)
    fun provideMoreNavigator(navigator: MoreMenuNavigator): BaseNavigationViewModel = navigator

    /**
     * Unscoped, so each injection builds a new view model. Both use cases are created here from
     * the injected repositories, so each view model gets its own instances of them.
     */
    @Provides
    fun provideMoreMenuViewModel(
        authenticationManager: AuthService,
        dialogManager: DialogManager,
        notificationTokenRegistrationManager: PushTokenRegistrar,
        appDirectionsProvider: AppNavigator,
        appNavigator: NavGraphRouter,
        externalNavigator: LinkOpener,
        featureManager: FeatureProvider,
        storesRepository: StoresRepository,
        remoteConfigRepository: ServiceDebugApi,
        moreMenuNavigator: MoreMenuNavigator,
    ) = MoreMenuViewModel(
        authenticationManager,
        dialogManager,
        notificationTokenRegistrationManager,
        appDirectionsProvider,
        appNavigator,
        externalNavigator,
        featureManager,
        GetChainIdsUseCase(storesRepository),
        GetDocumentsWebRequestConfigUseCase(remoteConfigRepository),
        moreMenuNavigator,
    )

    /**
     * Works like the More navigator: one ContactUsScreenState is shared by the contact-us view
     * model and by its entry in the graph map.
     */
    @Provides
    @Singleton
    fun provideContactUsNavigator() = ContactUsScreenState()

    @Provides
    @IntoMap
    @IntKey(R.id.contact_us_nav_graph)
    fun provideContactUsGraphNavigator(navigator: ContactUsScreenState): BaseNavigationViewModel = navigator

    /**
     * Unscoped, so each request for ContactUsStartup gets a new StartupRedirectCallbacks built
     * from the two navigation objects.
     */
    @Provides
    fun provideContactUsStartup(appNavigator: NavGraphRouter, appDirectionsProvider: AppNavigator): ContactUsStartup =
        StartupRedirectCallbacks(appNavigator, appDirectionsProvider)

    /**
     * The view model's ContactUsStartup comes from the provider above, so changing that binding
     * changes the callbacks this view model receives.
     */
    @Provides
    fun provideContactUsViewModel(
        navigator: ContactUsScreenState,
        externalNavigator: LinkOpener,
        featureCallbacks: ContactUsStartup,
    ) = ContactUsViewModel(navigator, externalNavigator, featureCallbacks)

    /** The contact details the contact-us screen offers (the app's settings: strings_contactus.xml). */
    @Provides
    fun provideContactUsConfig(context: Context) = ContactUsConfig(
        url = context.getString(R.string.contact_us_form_url),
        phoneNumber = TextResource.of(R.string.contact_us_phone_number),
        phoneNumberOnUi = TextResource.of(R.string.contact_us_phone_number_on_ui),
        faqUrl = context.getString(R.string.contact_us_faq_url),
    )
}
