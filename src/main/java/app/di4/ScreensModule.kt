/*
 * A dagger-android module. Each abstract method marked @ContributesAndroidInjector makes Dagger
 * generate a subcomponent and an injector for the method's return type, which that activity,
 * fragment or service uses to receive its @Inject members. One @Binds @IntoMap method adds the
 * extra payment method selector's view model to the ViewModel map under its class key. The
 * comments group the methods by feature, but their order and the method names mean nothing to
 * Dagger; only the return types and the annotations count.
 */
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
import com.ixtafen.sandbox.screens.SandboxButtonsFragment
import com.ixtafen.sandbox.screens.SandboxNavigationFragment
import com.ixtafen.sandbox.screens.SandboxTextAppearancesFragment
import com.ixtafen.sandbox.screens.alerts.SandboxAlertsFragment
import com.ixtafen.sandbox.screens.alerts.SandboxDialogFragment
import com.ixtafen.sandbox.screens.appreview.SandboxAppReviewrFragment
import com.ixtafen.sandbox.screens.appupdater.SandboxAppUpdaterFragment
import com.ixtafen.sandbox.screens.auth.SandboxAuthFragment
import com.ixtafen.sandbox.screens.banners.SandboxBannersFragment
import com.ixtafen.sandbox.screens.devconfig.DevConfigFragment
import com.ixtafen.sandbox.screens.hint.SandboxHintFragment
import com.ixtafen.sandbox.screens.illustrations.SandboxIllustrationsFragment
import com.ixtafen.sandbox.screens.inputfields.SandboxInputFieldsFragment
import com.ixtafen.sandbox.screens.logging.SandboxLoggingFragment
import com.ixtafen.sandbox.screens.money.SandboxMoneyFragment
import com.ixtafen.sandbox.screens.notifications.SandboxNotificationsFragment
import com.ixtafen.sandbox.screens.overlay.OverlayConfigFragment
import com.ixtafen.sandbox.screens.permissions.SandboxPermissionsFragment
import com.ixtafen.sandbox.screens.snackbar.SandboxSnackbarFragment
import com.ixtafen.sandbox.screens.web.SandboxWebRedirectsFragment
import com.ixtafen.sandbox.screens.screenDisplayMode.SandboxScreenDisplayModeFragment
import com.ixtafen.receipts.list.ReceiptListFragment
import com.ixtafen.games.GamesFragment
import com.ixtafen.payment.loading.PaymentLoadingFragment
import com.ixtafen.payment.processing.PaymentProcessingFragment
import app.equity.MemberEquityFragment
import app.ralmefen.patronage.MemberPatronageFragment
import com.pelnoren.store.ralmefen.presentation.RalmeFenOverviewFragment
import com.pelnoren.store.ralmefen.presentation.legend.AboutMemberLegendFragment
import com.pelnoren.store.ralmefen.presentation.patronage.about.AboutMemberPatronageFragment
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap
import app.screen.ViewModelKey
import dagger.android.ContributesAndroidInjector

/** One @ContributesAndroidInjector per activity, fragment, service and receiver the app injects. */
@Module
abstract class ScreensModule {
    /**
     * The generated subcomponent is a child of the component that installs this module, so
     * SplashActivity can be given anything that component binds, its singletons included.
     */
    @ContributesAndroidInjector
    abstract fun splashActivity(): SplashActivity

    // start-auth: the splash screen
    @ContributesAndroidInjector
    abstract fun splashFragment(): SplashFragment

    /**
     * CalgaryLoginWebFragment gets its own injector. Dagger keys it by the return type, not by the
     * method name.
     */
    @ContributesAndroidInjector
    abstract fun calgaryLoginWebFragment(): CalgaryLoginWebFragment

    // start-auth: the sign-in screen
    @ContributesAndroidInjector
    abstract fun requestNewTokenActivity(): RequestNewTokenActivity

    /**
     * AuthFragment lives outside this app package but is injected through the injector generated
     * here all the same.
     */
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

    /**
     * EcommerceWebFragment is named by its full path rather than imported, which yields the same
     * injector as an import would.
     */
    @ContributesAndroidInjector
    abstract fun ecommerceWebFragment(): com.pelnoren.store.ecommerce.EcommerceWebFragment

    // home-dashboard: the settings screen (More > Preferences) opening the terms and the privacy policy
    @ContributesAndroidInjector
    abstract fun settingsFragment(): com.pelnoren.store.settings.SettingsFragment

    // receipts-profile: the More tab's menu
    @ContributesAndroidInjector
    abstract fun moreMenuFragment(): com.pelnoren.store.moremenu.MoreMenuFragment

    // receipts-profile: contact us (More > Help)
    @ContributesAndroidInjector
    abstract fun contactUsFragment(): com.ixtafen.contactus.ContactUsFragment

    // coupons-games: the game screen (Games bubble on Home)
    @ContributesAndroidInjector
    abstract fun gamesFragment(): GamesFragment

    // coupons-games: game reward coupons (coupons link with type=game): the overview and its list
    @ContributesAndroidInjector
    abstract fun gameCouponsOverviewFragment(): com.pelnoren.store.coupons.rewards.GameCouponsOverviewFragment

    /**
     * The game coupon list is a separate class from the overview above, so it needs a method of
     * its own.
     */
    @ContributesAndroidInjector
    abstract fun gameCouponsListFragment(): com.pelnoren.store.coupons.rewards.GameCouponsListFragment

    // coupons-games: the offers overview by chain (coupons link, toCouponsListScreen) and its coupon list
    @ContributesAndroidInjector
    abstract fun calgaryOffersOverviewFragment(): com.pelnoren.store.coupons.offers.CalgaryOffersOverviewFragment

    /**
     * The offer coupon list that pairs with CalgaryOffersOverviewFragment above gets its own
     * injector.
     */
    @ContributesAndroidInjector
    abstract fun calgaryOfferCouponsListFragment(): com.pelnoren.store.coupons.offers.CalgaryOfferCouponsListFragment

    // coupons-games: coupon details (from the lists, the coupons link /coupons/{campaignId})
    @ContributesAndroidInjector
    abstract fun calgaryCouponDetailsFragment(): com.pelnoren.store.coupons.details.CalgaryCouponDetailsFragment

    // coupons-games: the app coupons (coupons link with type=appCoupon): the overview, its list and a coupon's details
    @ContributesAndroidInjector
    abstract fun offersOverviewFragment(): com.ixtafen.coupons.appcoupons.OffersOverviewFragment

    /**
     * This CouponsListFragment, from the app coupons package, is a different type from the game
     * and offer lists above, so the contributions do not clash.
     */
    @ContributesAndroidInjector
    abstract fun couponsListFragment(): com.ixtafen.coupons.appcoupons.coupons.CouponsListFragment

    /**
     * CouponDetailsFragment is a different class from CalgaryCouponDetailsFragment above, so both
     * can be contributed side by side.
     */
    @ContributesAndroidInjector
    abstract fun couponDetailsFragment(): com.ixtafen.coupons.appcoupons.details.CouponDetailsFragment

    // coupons-games: the rewards (Rewards bubble on Home) and their list
    @ContributesAndroidInjector
    abstract fun rewardsOverviewFragment(): com.ixtafen.coupons.rewards.RewardsOverviewFragment

    /**
     * RewardsListFragment gets an injector separate from RewardsOverviewFragment's.
     */
    @ContributesAndroidInjector
    abstract fun rewardsListFragment(): com.ixtafen.coupons.rewards.RewardsListFragment

    // payment: the payment graph's screens
    @ContributesAndroidInjector
    abstract fun paymentLoadingFragment(): PaymentLoadingFragment

    /**
     * PaymentProcessingFragment is imported at the top, as PaymentLoadingFragment is. The
     * remaining payment screens are named by full path.
     */
    @ContributesAndroidInjector
    abstract fun paymentProcessingFragment(): PaymentProcessingFragment

    /**
     * The payment options screen of the payment graph.
     */
    @ContributesAndroidInjector
    abstract fun paymentOptionsFragment(): com.ixtafen.payment.options.PaymentOptionsFragment

    /**
     * PaymentPinCodeFragment is a separate class from the payment settings' ChangePinCodeFragment
     * further down, and each has its own injector.
     */
    @ContributesAndroidInjector
    abstract fun paymentPinCodeFragment(): com.ixtafen.payment.pincode.PaymentPinCodeFragment

    /**
     * This class shares the processing package with PaymentProcessingFragment but is a type of its
     * own, so it needs its own method.
     */
    @ContributesAndroidInjector
    abstract fun paymentExternalActionFragment(): com.ixtafen.payment.processing.PaymentExternalActionFragment

    /**
     * Also in the processing package; Dagger creates one injector for each distinct class.
     */
    @ContributesAndroidInjector
    abstract fun paymentMobilePayFragment(): com.ixtafen.payment.processing.PaymentMobilePayFragment

    /**
     * The completion screen of the payment graph gets its own injector.
     */
    @ContributesAndroidInjector
    abstract fun paymentCompleteFragment(): com.ixtafen.payment.complete.PaymentCompleteFragment

    /**
     * Pairs with the binding below, which supplies this screen's view model through the ViewModel
     * map.
     */
    @ContributesAndroidInjector
    internal abstract fun extraPaymentMethodSelectorFragment(): com.ixtafen.payment.options.selector.ExtraPaymentMethodSelectorFragment

    @Binds
    @IntoMap
    @ViewModelKey(payment.options.selector.ExtraPaymentMethodSelectorViewModel::class)
    internal abstract fun extraPaymentMethodSelectorViewModel(viewModel: payment.options.selector.ExtraPaymentMethodSelectorViewModel): androidx.lifecycle.ViewModel

    // payment: the payment settings graph (overview, card page, create/change PIN, PIN changed)
    @ContributesAndroidInjector
    abstract fun paymentSettingsFragment(): com.ixtafen.paymentsettings.overview.PaymentSettingsFragment

    /**
     * The credit card page of the payment settings graph.
     */
    @ContributesAndroidInjector
    abstract fun creditCardFragment(): com.ixtafen.paymentsettings.creditcard.CreditCardFragment

    /**
     * ChangePinCodeFragment covers the settings graph's create and change PIN step.
     */
    @ContributesAndroidInjector
    abstract fun changePinCodeFragment(): com.ixtafen.paymentsettings.pin.ChangePinCodeFragment

    /**
     * PinCodeChangedFragment is shown after a PIN change and has its own injector.
     */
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

    /**
     * Marked internal, but the generated injector is registered and used the same way as for the
     * public methods.
     */
    @ContributesAndroidInjector
    internal abstract fun memberEquityFragment(): MemberEquityFragment

    /**
     * MemberPatronageFragment is in app.ralmefen.patronage, while AboutMemberPatronageFragment
     * below is in the presentation package. They are distinct types with distinct injectors.
     */
    @ContributesAndroidInjector
    internal abstract fun memberPatronageFragment(): MemberPatronageFragment

    /**
     * The legend page of member earnings.
     */
    @ContributesAndroidInjector
    abstract fun aboutMemberLegendFragment(): AboutMemberLegendFragment

    /**
     * The patronage legend page, a different class from MemberPatronageFragment above.
     */
    @ContributesAndroidInjector
    abstract fun aboutMemberPatronageFragment(): AboutMemberPatronageFragment

    // loyalty: stamp cards (overview with its ACTIVE/NEW tabs, overview by chain, one card)
    @ContributesAndroidInjector
    abstract fun telleNiaOverviewFragment(): com.ixtafen.tellenia.overview.TelleNiaOverviewFragment

    /**
     * TelleNiaTabFragment comes from app.tellenia.ui, unlike the overview above it in
     * com.ixtafen.tellenia.
     */
    @ContributesAndroidInjector
    abstract fun telleNiaTabFragment(): app.tellenia.ui.TelleNiaTabFragment

    /**
     * The by-chain overview gets its own injector.
     */
    @ContributesAndroidInjector
    abstract fun telleNiaByChainOverviewFragment(): com.ixtafen.tellenia.overview.chains.TelleNiaByChainOverviewFragment

    /**
     * TelleNiaOverviewFragment2 is a different class from TelleNiaOverviewFragment above. It needs
     * its own method, and the method needs a name distinct from the first one's.
     */
    @ContributesAndroidInjector
    abstract fun telleNiaOverviewFragment2(): app.tellenia.ui.TelleNiaOverviewFragment2

    /**
     * WeldeTorDetailsFragment sits in the stamp card details package and ends the loyalty stamp
     * card group.
     */
    @ContributesAndroidInjector
    abstract fun weldeTorDetailsFragment(): com.ixtafen.tellenia.details.WeldeTorDetailsFragment

    // loyalty: bonus (overview, freemium, bonus v2 member and freemium, history, partner history, details, progress info)
    @ContributesAndroidInjector
    internal abstract fun bonusOverviewFragment(): com.ixtafen.bonus.overview.BonusOverviewFragment

    /**
     * The freemium overview is a different class from BonusOverviewFragment, so it has its own
     * injector.
     */
    @ContributesAndroidInjector
    internal abstract fun bonusFreemiumFragment(): com.ixtafen.bonus.overview.freemium.BonusFreemiumFragment

    /**
     * JalteVexOverviewFragment comes from the segmentation member package.
     */
    @ContributesAndroidInjector
    internal abstract fun jalteVexOverviewFragment(): com.ixtafen.bonus.segmentation.member.JalteVexOverviewFragment

    /**
     * The freemium counterpart in the segmentation freemium package.
     */
    @ContributesAndroidInjector
    internal abstract fun jalteVexFreemiumOverviewFragment(): com.ixtafen.bonus.segmentation.freemium.JalteVexFreemiumOverviewFragment

    /**
     * The account bonus history screen.
     */
    @ContributesAndroidInjector
    internal abstract fun accountBonusHistoryFragment(): com.ixtafen.bonus.history.account.AccountBonusHistoryFragment

    /**
     * PartnerBonusHistoryFragment, kept apart from the account history above.
     */
    @ContributesAndroidInjector
    internal abstract fun partnerBonusHistoryFragment(): com.ixtafen.bonus.history.partner.PartnerBonusHistoryFragment

    /**
     * BonusProgressInfoFragment comes from the bonus help package.
     */
    @ContributesAndroidInjector
    internal abstract fun bonusProgressInfoFragment(): com.ixtafen.bonus.help.BonusProgressInfoFragment

    /**
     * Unlike the other bonus methods this one is public; visibility does not change how the
     * injector is generated.
     */
    @ContributesAndroidInjector
    abstract fun bonusDetailsFragment(): com.ixtafen.bonus.history.BonusDetailsFragment

    // sandbox: its main menu (the sandbox graph's start)
    @ContributesAndroidInjector
    abstract fun sandboxMainFragment(): SandboxMainFragment

    // sandbox: the Compose gallery (menu "Compose Core UI") and its screens
    @ContributesAndroidInjector
    internal abstract fun sandboxComposeFragment(): SandboxComposeFragment

    /**
     * The typography page of the Compose gallery.
     */
    @ContributesAndroidInjector
    internal abstract fun sandboxComposeTypographyFragment(): SandboxComposeTypographyFragment

    /**
     * The colors page of the Compose gallery.
     */
    @ContributesAndroidInjector
    internal abstract fun sandboxComposeColorsFragment(): SandboxComposeColorsFragment

    /**
     * The buttons page, named by full path because it is not imported.
     */
    @ContributesAndroidInjector
    internal abstract fun sandboxComposeButtonsFragment(): com.ixtafen.sandbox.screens.compose.SandboxComposeButtonsFragment

    /**
     * The system UI page, a different class from SandboxSystemUiFragment further down.
     */
    @ContributesAndroidInjector
    internal abstract fun sandboxComposeSystemUiFragment(): com.ixtafen.sandbox.screens.compose.SandboxComposeSystemUiFragment

    /**
     * The feature-specific theme page of the Compose gallery.
     */
    @ContributesAndroidInjector
    internal abstract fun sandboxComposeFeatureSpecificThemeFragment(): com.ixtafen.sandbox.screens.compose.SandboxComposeFeatureSpecificThemeFragment

    /**
     * SandboxComposeHintFragment lives in the compose.hint subpackage and is a different class
     * from SandboxHintFragment further down.
     */
    @ContributesAndroidInjector
    internal abstract fun sandboxComposeHintFragment(): com.ixtafen.sandbox.screens.compose.hint.SandboxComposeHintFragment

    // sandbox: the Compose gallery's web view
    @ContributesAndroidInjector
    internal abstract fun sandboxComposeWebFragment(): com.ixtafen.sandbox.screens.compose.web.SandboxComposeWebFragment

    // sandbox: menu "Chain Logos"
    @ContributesAndroidInjector
    internal abstract fun sandboxChainLogosFragment(): com.ixtafen.sandbox.screens.chainlogo.SandboxChainLogosFragment

    // core-ui: the gallery's visibility tracker (modifier.visibilityTracker)
    @ContributesAndroidInjector
    internal abstract fun sandboxComposeVisibilityTrackerFragment(): com.ixtafen.sandbox.screens.compose.SandboxComposeVisibilityTrackerFragment

    // sandbox: its data-binding screens (they show once the sandbox binder mapper is in the build)
    @ContributesAndroidInjector
    abstract fun sandboxDataHolderFragment(): SandboxDataHolderFragment

    /**
     * SandboxDateTimeFragment, one of the imported sandbox screens.
     */
    @ContributesAndroidInjector
    internal abstract fun sandboxDateTimeFragment(): SandboxDateTimeFragment

    /**
     * SandboxDeeplinksFragment gets its own injector.
     */
    @ContributesAndroidInjector
    abstract fun sandboxDeeplinksFragment(): SandboxDeeplinksFragment

    /**
     * SandboxEmptyStateFragment is marked internal like most of the sandbox methods.
     */
    @ContributesAndroidInjector
    internal abstract fun sandboxEmptyStateFragment(): SandboxEmptyStateFragment

    /**
     * SandboxFeaturesFragment gets its own injector.
     */
    @ContributesAndroidInjector
    abstract fun sandboxFeaturesFragment(): SandboxFeaturesFragment

    /**
     * The non-Compose system UI screen, distinct from SandboxComposeSystemUiFragment above.
     */
    @ContributesAndroidInjector
    abstract fun sandboxSystemUiFragment(): SandboxSystemUiFragment

    // stores: the store finder (map, chain filter, store details)
    @ContributesAndroidInjector
    internal abstract fun storeFinderMapFragment(): com.ixtafen.storefinder.map.StoreFinderMapFragment

    /**
     * MireFenFragment comes from the store finder's mirefen package.
     */
    @ContributesAndroidInjector
    internal abstract fun mireFenFragment(): com.ixtafen.storefinder.mirefen.MireFenFragment

    /**
     * StoreDetailsFragment ends the store finder group.
     */
    @ContributesAndroidInjector
    internal abstract fun storeDetailsFragment(): com.ixtafen.storefinder.details.StoreDetailsFragment

    /**
     * SandboxThemesFragment sits after the store finder methods but belongs to the sandbox; where
     * a method sits in the class has no effect on the graph.
     */
    @ContributesAndroidInjector
    abstract fun sandboxThemesFragment(): SandboxThemesFragment

    // sandbox: the tools its menu lists (and the screens they open)
    @ContributesAndroidInjector
    internal abstract fun sandboxButtonsFragment(): SandboxButtonsFragment

    /**
     * SandboxNavigationFragment, one of the tools the sandbox menu lists.
     */
    @ContributesAndroidInjector
    internal abstract fun sandboxNavigationFragment(): SandboxNavigationFragment

    /**
     * SandboxTextAppearancesFragment gets its own injector.
     */
    @ContributesAndroidInjector
    internal abstract fun sandboxTextAppearancesFragment(): SandboxTextAppearancesFragment

    /**
     * SandboxAlertsFragment shares its package with SandboxDialogFragment below, but each has its
     * own injector.
     */
    @ContributesAndroidInjector
    internal abstract fun sandboxAlertsFragment(): SandboxAlertsFragment

    /**
     * SandboxDialogFragment from the alerts package.
     */
    @ContributesAndroidInjector
    internal abstract fun sandboxDialogFragment(): SandboxDialogFragment

    /**
     * SandboxAppReviewrFragment, with its class name kept exactly as it is spelled.
     */
    @ContributesAndroidInjector
    internal abstract fun sandboxAppReviewrFragment(): SandboxAppReviewrFragment

    /**
     * SandboxAppUpdaterFragment gets its own injector.
     */
    @ContributesAndroidInjector
    internal abstract fun sandboxAppUpdaterFragment(): SandboxAppUpdaterFragment

    /**
     * SandboxAuthFragment, separate from the real AuthFragment above.
     */
    @ContributesAndroidInjector
    internal abstract fun sandboxAuthFragment(): SandboxAuthFragment

    /**
     * SandboxBannersFragment gets its own injector.
     */
    @ContributesAndroidInjector
    internal abstract fun sandboxBannersFragment(): SandboxBannersFragment

    /**
     * DevConfigFragment lives in the devconfig package and has no Sandbox prefix.
     */
    @ContributesAndroidInjector
    internal abstract fun devConfigFragment(): DevConfigFragment

    /**
     * SandboxHintFragment, distinct from the Compose hint page above.
     */
    @ContributesAndroidInjector
    internal abstract fun sandboxHintFragment(): SandboxHintFragment

    /**
     * SandboxIllustrationsFragment gets its own injector.
     */
    @ContributesAndroidInjector
    internal abstract fun sandboxIllustrationsFragment(): SandboxIllustrationsFragment

    /**
     * SandboxInputFieldsFragment gets its own injector.
     */
    @ContributesAndroidInjector
    internal abstract fun sandboxInputFieldsFragment(): SandboxInputFieldsFragment

    /**
     * SandboxLoggingFragment gets its own injector.
     */
    @ContributesAndroidInjector
    internal abstract fun sandboxLoggingFragment(): SandboxLoggingFragment

    /**
     * SandboxMoneyFragment gets its own injector.
     */
    @ContributesAndroidInjector
    internal abstract fun sandboxMoneyFragment(): SandboxMoneyFragment

    /**
     * SandboxNotificationsFragment gets its own injector.
     */
    @ContributesAndroidInjector
    internal abstract fun sandboxNotificationsFragment(): SandboxNotificationsFragment

    /**
     * OverlayConfigFragment comes from the overlay package and has no Sandbox prefix.
     */
    @ContributesAndroidInjector
    internal abstract fun overlayConfigFragment(): OverlayConfigFragment

    /**
     * SandboxPermissionsFragment gets its own injector.
     */
    @ContributesAndroidInjector
    internal abstract fun sandboxPermissionsFragment(): SandboxPermissionsFragment

    /**
     * SandboxSnackbarFragment gets its own injector.
     */
    @ContributesAndroidInjector
    internal abstract fun sandboxSnackbarFragment(): SandboxSnackbarFragment

    /**
     * SandboxScreenDisplayModeFragment gets its own injector.
     */
    @ContributesAndroidInjector
    internal abstract fun sandboxScreenDisplayModeFragment(): SandboxScreenDisplayModeFragment

    /**
     * SandboxWebRedirectsFragment ends the sandbox tools group.
     */
    @ContributesAndroidInjector
    internal abstract fun sandboxWebRedirectsFragment(): SandboxWebRedirectsFragment

    // receipts-profile: the receipt list
    @ContributesAndroidInjector
    abstract fun receiptListFragment(): ReceiptListFragment

    // receipts-profile: a receipt's details (from the list, a receipt link, a purchase card)
    @ContributesAndroidInjector
    internal abstract fun receiptDetailsFragment(): com.ixtafen.receipts.detail.ReceiptDetailsFragment

    // core: the in-app web wrapper (profile graph's webFragment, opened by a URL destination with useWebWrapper)
    @ContributesAndroidInjector
    abstract fun genericWebFragment(): com.ixtafen.core.arch.web.GenericWebFragment

    // shoppinglist: the list, add items/search, lists overview, sharing, the list picker for added offers
    @ContributesAndroidInjector
    abstract fun shoppingListContentFragment(): com.ixtafen.shoppinglist.content.ShoppingListContentFragment

    /**
     * The add items and search screen of the shopping list.
     */
    @ContributesAndroidInjector
    abstract fun shoppingListAddItemsFragment(): com.ixtafen.shoppinglist.add.ShoppingListAddItemsFragment

    /**
     * ShoppingListsOverviewFragment gets its own injector.
     */
    @ContributesAndroidInjector
    abstract fun shoppingListsOverviewFragment(): com.ixtafen.shoppinglist.overview.ShoppingListsOverviewFragment

    /**
     * The sharing screen of the shopping list.
     */
    @ContributesAndroidInjector
    abstract fun shoppingListShareFragment(): com.ixtafen.shoppinglist.share.ShoppingListShareFragment

    /**
     * ShoppingListEditItemFragment shares the content package tree with the list screen but is its
     * own class.
     */
    @ContributesAndroidInjector
    abstract fun shoppingListEditItemFragment(): com.ixtafen.shoppinglist.content.edit.ShoppingListEditItemFragment

    /**
     * Despite the name, SelectShoppingListDialog gets a generated injector the same way the
     * fragments above do.
     */
    @ContributesAndroidInjector
    abstract fun selectShoppingListDialog(): app.shoppinglist.selection.SelectShoppingListDialog
}
