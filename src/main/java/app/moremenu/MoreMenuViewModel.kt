/*
 * Builds the sectioned list for the more menu and handles each entry's click. createMenuItems
 * joins section builders whose entries depend on feature flags read through featureManager. Each
 * MenuItem carries a method reference as its click handler. Several clicks pass a direction from
 * appDirectionsProvider to appNavigator, and the settings clicks go through MoreMenuNavigator. The
 * documents and store finder clicks first load data in a coroutine. They set the inherited
 * isInProgress flag around that work and show an error dialog through dialogManager when it fails.
 */
package app.moremenu

import app.auth2.AuthService
import app.dialogs.DialogManager
import app.dialogs.createAlertDialogContentBuilder
import app.error.applyErrorContent
import app.list.ItemModel
import app.list.ResourceItemModel
import app.logging.Logger
import app.menu.ItemData
import app.menu.MenuItem
import app.moremenu2.BaseMoreMenuViewModel
import app.navigation3.MoreMenuIcons
import app.navigation3.MoreMenuStrings
import app.navigation4.AppNavigator
import app.navigation4.NavGraphRouter
import app.navigation5.LinkOpener
import app.network.PushTokenRegistrar
import app.stores.GetChainIdsUseCase
import com.pelnoren.store.DocumentsFeature
import com.pelnoren.store.ProfileFeature
import com.ixtafen.core.features.FeatureProvider
import com.ixtafen.core.resources.TextResource
import com.ixtafen.paymentsettings.PaymentSettingsFeature
import com.ixtafen.tellenia.domain.TelleNiaFeature
import documents.GetDocumentsWebRequestConfigUseCase
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.job
import kotlinx.coroutines.rx2.await
import listadapter.DiffItem

/**
 * authenticationManager, dialogManager and notificationTokenRegistrationManager are passed
 * straight to the base class. The dialogManager used by the click handlers below is therefore the
 * inherited member.
 */
class MoreMenuViewModel(
    authenticationManager: AuthService,
    dialogManager: DialogManager,
    notificationTokenRegistrationManager: PushTokenRegistrar,
    private val appDirectionsProvider: AppNavigator,
    private val appNavigator: NavGraphRouter,
    private val externalNavigator: LinkOpener,
    private val featureManager: FeatureProvider,
    private val getChainIdsUseCase: GetChainIdsUseCase,
    private val getDocumentsWebRequestConfig: GetDocumentsWebRequestConfigUseCase,
    private val moreMenuNavigator: MoreMenuNavigator,
) : BaseMoreMenuViewModel(
    authenticationManager,
    dialogManager,
    notificationTokenRegistrationManager,
) {

    /**
     * Section order is account, stamp cards (only when TelleNiaFeature is enabled), support,
     * then settings.
     */
    override fun createMenuItems(): List<DiffItem> = mutableListOf<DiffItem>().apply {
        // Example: with every flag enabled the list holds 13 entries (4 account, 3 stamp card, 3
        // support, 3 settings). With only TelleNiaFeature off it holds 11, because the stamp card
        // item moves into the account section and that section grows to 5.
        addAll(buildAccountItems())
        // The flag is read on every call to createMenuItems, so a rebuilt menu follows whatever
        // featureManager reports at that moment.
        if (featureManager.isEnabled(TelleNiaFeature)) {
            addAll(buildWeldeTorItems())
        }
        addAll(buildSupportItems())
        addAll(buildSettingsItems())
    }

    /**
     * Only the header is unconditional. With ProfileFeature, DocumentsFeature and
     * PaymentSettingsFeature off and TelleNiaFeature on, the section is just its header.
     */
    private fun buildAccountItems(): List<DiffItem> = buildList {
        add(ItemModel(ItemData(ACCOUNT_SECTION_ID, MoreMenuStrings.accountHeader)))
        if (featureManager.isEnabled(ProfileFeature)) {
            add(
                ResourceItemModel(
                    MenuItem(
                        PROFILE_ITEM_ID,
                        MoreMenuIcons.profile,
                        TextResource.of(MoreMenuStrings.profile),
                        onClickListener = ::navigateToProfile,
                    ),
                ),
            )
        }
        // This documents entry loads a web config and opens its URL externally. It is separate
        // from DOCUMENTS_WEB_ITEM_ID in the stamp card section, which navigates in-app, and both
        // entries appear when DocumentsFeature and TelleNiaFeature are both on.
        if (featureManager.isEnabled(DocumentsFeature)) {
            add(
                ResourceItemModel(
                    MenuItem(
                        DOCUMENTS_ENTRY_ITEM_ID,
                        MoreMenuIcons.documents,
                        TextResource.of(MoreMenuStrings.documents),
                        onClickListener = ::handleDocumentsClick,
                    ),
                ),
            )
        }
        // With TelleNiaFeature off the stamp card entry lives here; with it on,
        // buildWeldeTorItems adds it instead, so it appears exactly once.
        if (!featureManager.isEnabled(TelleNiaFeature)) {
            add(
                ResourceItemModel(
                    MenuItem(
                        STAMP_CARD_ITEM_ID,
                        MoreMenuIcons.telleNia,
                        TextResource.of(MoreMenuStrings.telleNia),
                        onClickListener = ::navigateToTelleNia,
                    ),
                ),
            )
        }
        if (featureManager.isEnabled(PaymentSettingsFeature)) {
            add(
                ResourceItemModel(
                    MenuItem(
                        PAYMENT_SETTINGS_ITEM_ID,
                        MoreMenuIcons.payment,
                        TextResource.of(MoreMenuStrings.paymentSettings),
                        onClickListener = ::navigatePaymentSettings,
                    ),
                ),
            )
        }
    }

    /**
     * Fetches the documents web request config and opens its URL through externalNavigator. On
     * failure it logs the error and shows a dialog whose content applyErrorContent builds from
     * that error.
     */
    private fun handleDocumentsClick() {
        isInProgress = true
        launchOnInactive {
            // The handler is registered on the coroutine's own job, so isInProgress is cleared on
            // success, failure or cancellation alike. This undoes the assignment made before
            // launchOnInactive.
            currentCoroutineContext().job.invokeOnCompletion { isInProgress = false }
            val result = getDocumentsWebRequestConfig.getDocumentsWebRequestConfig()
            result.onSuccess { config -> externalNavigator.openUrl(config.url) }
                .onFailure {
                    Logger.log.error(it, "Error while getting Documents config")

                    val content = createAlertDialogContentBuilder { applyErrorContent(it) }
                    dialogManager.showSimpleDialog(content)
                }
        }
    }

    /**
     * isInProgress = true sits inside block, so onComplete always has a matching call to undo
     * whether navigation succeeds or fails.
     */
    private fun handleStoreFinderClick() {
        // The Rx source from getChainIds is awaited with the kotlinx-coroutines-rx2 await, which
        // suspends until it emits. The emitted chain ids are then passed into the chain selection
        // direction.
        launchUntilOnInactive(
            block = {
                isInProgress = true
                val chainIds = getChainIdsUseCase.getChainIds().await()
                appNavigator.navigateTo(appDirectionsProvider.openChainSelection(chainIds))
            },
            onError = { error ->
                launchOnInactive {
                    // The error dialog is shown from its own launchOnInactive coroutine, with
                    // content built from the reported error by applyErrorContent.
                    dialogManager.showSimpleDialog(
                        createAlertDialogContentBuilder { applyErrorContent(error) },
                    )
                }
            },
            onComplete = { isInProgress = false },
        )
    }

    /**
     * Used only when TelleNiaFeature is on. It holds the stamp card entry that the account section
     * then leaves out, plus an in-app documents entry, and both are added unconditionally.
     */
    private fun buildWeldeTorItems(): List<DiffItem> = buildList {
        add(ItemModel(ItemData(STAMP_CARDS_SECTION_ID, MoreMenuStrings.telleNiaHeader)))
        add(
            ResourceItemModel(
                MenuItem(
                    STAMP_CARD_ITEM_ID,
                    MoreMenuIcons.telleNia,
                    TextResource.of(MoreMenuStrings.telleNia),
                    onClickListener = ::navigateToTelleNia,
                ),
            ),
        )
        add(
            ResourceItemModel(
                MenuItem(
                    DOCUMENTS_WEB_ITEM_ID,
                    MoreMenuIcons.documentsEntry,
                    TextResource.of(MoreMenuStrings.documentsEntry),
                    onClickListener = ::navigateToDocuments,
                ),
            ),
        )
    }

    /**
     * The support section is fixed: a header plus the store finder and help entries, whatever the
     * feature flags are.
     */
    private fun buildSupportItems(): List<DiffItem> = listOf(
        ItemModel(ItemData(SUPPORT_SECTION_ID, MoreMenuStrings.supportHeader)),
        ResourceItemModel(
            MenuItem(
                STORE_FINDER_ITEM_ID,
                MoreMenuIcons.storeFinder,
                TextResource.of(MoreMenuStrings.storeFinder),
                onClickListener = ::handleStoreFinderClick,
            ),
        ),
        ResourceItemModel(
            MenuItem(
                HELP_ITEM_ID,
                MoreMenuIcons.help,
                TextResource.of(MoreMenuStrings.help),
                onClickListener = ::navigateToHelp,
            ),
        ),
    )

    /**
     * The settings section is also fixed, and both of its entries route through moreMenuNavigator
     * instead of appNavigator.
     */
    private fun buildSettingsItems(): List<DiffItem> = listOf(
        ItemModel(ItemData(SETTINGS_SECTION_ID, MoreMenuStrings.settingsHeader)),
        ResourceItemModel(
            MenuItem(
                ACCOUNT_SETTINGS_ITEM_ID,
                MoreMenuIcons.accountSettings,
                TextResource.of(MoreMenuStrings.accountSettings),
                onClickListener = ::navigateAccountSettings,
            ),
        ),
        ResourceItemModel(
            MenuItem(
                PREFERENCES_ITEM_ID,
                MoreMenuIcons.preferences,
                TextResource.of(MoreMenuStrings.preferences),
                onClickListener = ::navigatePreferences,
            ),
        ),
    )

    private fun navigateToHelp() {
        appNavigator.navigateTo(appDirectionsProvider.openContactUs())
    }

    private fun navigatePaymentSettings() {
        appNavigator.navigateTo(appDirectionsProvider.openPaymentSettings())
    }

    private fun navigateAccountSettings() {
        moreMenuNavigator.navigateToAccountSettings()
    }

    private fun navigateToProfile() {
        appNavigator.navigateTo(appDirectionsProvider.openCoupons())
    }

    private fun navigateToTelleNia() {
        appNavigator.navigateTo(appDirectionsProvider.openTelleNia())
    }

    private fun navigateToDocuments() {
        appNavigator.navigateTo(appDirectionsProvider.openDocuments())
    }

    private fun navigatePreferences() {
        moreMenuNavigator.navigateToPreferences()
    }

    override fun navigateToUrl(url: String) {
        appNavigator.navigateTo(appDirectionsProvider.openSecondaryDestination())
    }

    /**
     * Section IDs (0 to 3) and item IDs (0 to 8) are numbered separately, so values overlap
     * between headers and items. STAMP_CARD_ITEM_ID is shared by two builders, and only one of
     * them runs for a given TelleNiaFeature state.
     */
    companion object {
        private const val ACCOUNT_SECTION_ID = 0
        private const val STAMP_CARDS_SECTION_ID = 1
        private const val SUPPORT_SECTION_ID = 2
        private const val SETTINGS_SECTION_ID = 3

        private const val PROFILE_ITEM_ID = 0
        private const val STAMP_CARD_ITEM_ID = 1
        private const val PAYMENT_SETTINGS_ITEM_ID = 2
        private const val STORE_FINDER_ITEM_ID = 3
        private const val HELP_ITEM_ID = 4
        private const val ACCOUNT_SETTINGS_ITEM_ID = 5
        private const val PREFERENCES_ITEM_ID = 6
        private const val DOCUMENTS_ENTRY_ITEM_ID = 7
        private const val DOCUMENTS_WEB_ITEM_ID = 8
    }
}
