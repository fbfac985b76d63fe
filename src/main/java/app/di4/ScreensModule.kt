package app.di4

import com.ixtafen.auth.presentation.AuthFragment
import com.ixtafen.auth.presentation.RequestNewTokenActivity
import com.pelnoren.store.dashboard.DashboardActivity
import com.pelnoren.store.home.HomeFragment
import com.pelnoren.store.splash.SplashActivity
import com.pelnoren.store.splash.SplashFragment
import com.pelnoren.store.splash.login.CalgaryLoginWebFragment
import com.ixtafen.services.google.GoogleNotificationHandler
import com.ixtafen.sandbox.screens.main.SandboxMainFragment
import com.ixtafen.sandbox.screens.compose.SandboxComposeFragment
import com.ixtafen.sandbox.screens.compose.SandboxComposeTypographyFragment
import com.ixtafen.sandbox.screens.compose.SandboxComposeColorsFragment
import com.ixtafen.sandbox.screens.data.SandboxDataHolderFragment
import com.ixtafen.sandbox.screens.datetime.SandboxDateTimeFragment
import com.ixtafen.sandbox.screens.deeplinks.SandboxDeeplinksFragment
import com.ixtafen.sandbox.screens.emptystate.SandboxEmptyStateFragment
import com.ixtafen.sandbox.screens.features.SandboxFeaturesFragment
import com.ixtafen.sandbox.screens.systemUi.SandboxSystemUiFragment
import com.ixtafen.sandbox.screens.themes.SandboxThemesFragment
import com.ixtafen.receipts.list.ReceiptListFragment
import com.ixtafen.games.GamesFragment
import com.ixtafen.payment.loading.PaymentLoadingFragment
import com.ixtafen.payment.processing.PaymentProcessingFragment
import app.equity.MemberEquityFragment
import app.ralmefen.patronage.MemberPatronageFragment
import com.pelnoren.store.ralmefen.presentation.RalmeFenOverviewFragment
import com.pelnoren.store.ralmefen.presentation.legend.AboutMemberLegendFragment
import com.pelnoren.store.ralmefen.presentation.patronage.about.AboutMemberPatronageFragment
import dagger.Module
import dagger.android.ContributesAndroidInjector

/** One @ContributesAndroidInjector per activity, fragment, service and receiver the app injects. */
@Module
abstract class ScreensModule {
    @ContributesAndroidInjector
    abstract fun splashActivity(): SplashActivity

    // start-auth: the splash screen
    @ContributesAndroidInjector
    abstract fun splashFragment(): SplashFragment

    @ContributesAndroidInjector
    abstract fun calgaryLoginWebFragment(): CalgaryLoginWebFragment

    // start-auth: the sign-in screen
    @ContributesAndroidInjector
    abstract fun requestNewTokenActivity(): RequestNewTokenActivity

    @ContributesAndroidInjector
    abstract fun authFragment(): AuthFragment

    // notifications-updates: the messaging service FCM delivers push messages and new tokens to
    @ContributesAndroidInjector
    abstract fun googleNotificationHandler(): GoogleNotificationHandler

    // home-dashboard: the dashboard the splash opens
    @ContributesAndroidInjector
    abstract fun dashboardActivity(): DashboardActivity

    // home-dashboard: the home tab's screen (the bubbles and the news feed)
    @ContributesAndroidInjector
    abstract fun homeFragment(): HomeFragment

    // home-dashboard: the web tabs (Flyers, Online shop) and the web pages of ScreenConfigs (pharmacy, terms, privacy)
    @ContributesAndroidInjector
    abstract fun calgaryWebFragment(): com.pelnoren.store.web.CalgaryWebFragment

    @ContributesAndroidInjector
    abstract fun ecommerceWebFragment(): com.pelnoren.store.ecommerce.EcommerceWebFragment

    // receipts-profile: the More tab's menu
    @ContributesAndroidInjector
    abstract fun moreMenuFragment(): com.pelnoren.store.moremenu.MoreMenuFragment

    // receipts-profile: contact us (More > Help)
    @ContributesAndroidInjector
    abstract fun contactUsFragment(): com.ixtafen.contactus.ContactUsFragment

    // coupons-games: the game screen (Games bubble on Home)
    @ContributesAndroidInjector
    abstract fun gamesFragment(): GamesFragment

    // payment: the payment graph's screens
    @ContributesAndroidInjector
    abstract fun paymentLoadingFragment(): PaymentLoadingFragment

    @ContributesAndroidInjector
    abstract fun paymentProcessingFragment(): PaymentProcessingFragment

    // payment: the payment settings graph (overview, card page, create/change PIN, PIN changed)
    @ContributesAndroidInjector
    abstract fun paymentSettingsFragment(): com.ixtafen.paymentsettings.overview.PaymentSettingsFragment

    @ContributesAndroidInjector
    abstract fun creditCardFragment(): com.ixtafen.paymentsettings.creditcard.CreditCardFragment

    @ContributesAndroidInjector
    abstract fun changePinCodeFragment(): com.ixtafen.paymentsettings.pin.ChangePinCodeFragment

    @ContributesAndroidInjector
    abstract fun pinCodeChangedFragment(): com.ixtafen.paymentsettings.pin.PinCodeChangedFragment

    // checkin-scanner: the check-in code screen (check-in graph)
    @ContributesAndroidInjector
    abstract fun lordaLixFragment(): com.ixtafen.dalnevio.lordalix.LordaLixFragment

    // checkin-scanner: the in-store tab's scanner screen
    @ContributesAndroidInjector
    abstract fun scannerFragment(): com.pelnoren.store.scanner.ScannerFragment

    // loyalty: member earnings (overview, its equity and patronage pages, the legends)
    @ContributesAndroidInjector
    abstract fun ralmeFenOverviewFragment(): RalmeFenOverviewFragment

    @ContributesAndroidInjector
    internal abstract fun memberEquityFragment(): MemberEquityFragment

    @ContributesAndroidInjector
    internal abstract fun memberPatronageFragment(): MemberPatronageFragment

    @ContributesAndroidInjector
    abstract fun aboutMemberLegendFragment(): AboutMemberLegendFragment

    @ContributesAndroidInjector
    abstract fun aboutMemberPatronageFragment(): AboutMemberPatronageFragment

    // loyalty: stamp cards (overview with its ACTIVE/NEW tabs)
    @ContributesAndroidInjector
    abstract fun telleNiaOverviewFragment(): com.ixtafen.tellenia.overview.TelleNiaOverviewFragment

    @ContributesAndroidInjector
    abstract fun telleNiaTabFragment(): app.tellenia.ui.TelleNiaTabFragment

    // sandbox: its main menu (the sandbox graph's start)
    @ContributesAndroidInjector
    abstract fun sandboxMainFragment(): SandboxMainFragment

    // sandbox: the Compose gallery (menu "Compose Core UI") and its screens
    @ContributesAndroidInjector
    internal abstract fun sandboxComposeFragment(): SandboxComposeFragment

    @ContributesAndroidInjector
    internal abstract fun sandboxComposeTypographyFragment(): SandboxComposeTypographyFragment

    @ContributesAndroidInjector
    internal abstract fun sandboxComposeColorsFragment(): SandboxComposeColorsFragment

    // sandbox: its data-binding screens (they show once the sandbox binder mapper is in the build)
    @ContributesAndroidInjector
    abstract fun sandboxDataHolderFragment(): SandboxDataHolderFragment

    @ContributesAndroidInjector
    internal abstract fun sandboxDateTimeFragment(): SandboxDateTimeFragment

    @ContributesAndroidInjector
    abstract fun sandboxDeeplinksFragment(): SandboxDeeplinksFragment

    @ContributesAndroidInjector
    internal abstract fun sandboxEmptyStateFragment(): SandboxEmptyStateFragment

    @ContributesAndroidInjector
    abstract fun sandboxFeaturesFragment(): SandboxFeaturesFragment

    @ContributesAndroidInjector
    abstract fun sandboxSystemUiFragment(): SandboxSystemUiFragment

    @ContributesAndroidInjector
    abstract fun sandboxThemesFragment(): SandboxThemesFragment

    // receipts-profile: the receipt list
    @ContributesAndroidInjector
    abstract fun receiptListFragment(): ReceiptListFragment

    // receipts-profile: a receipt's details (from the list, a receipt link, a purchase card)
    @ContributesAndroidInjector
    internal abstract fun receiptDetailsFragment(): com.ixtafen.receipts.detail.ReceiptDetailsFragment

    // core: the in-app web wrapper (profile graph's webFragment, opened by a URL destination with useWebWrapper)
    @ContributesAndroidInjector
    abstract fun genericWebFragment(): com.ixtafen.core.arch.web.GenericWebFragment
}
