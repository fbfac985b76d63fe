/*
 * Turns the news feed stream into card list items and handles clicks on those cards. On activation
 * it subscribes to the observe use case. Each successful result is mapped to items and pushed with
 * setItems. Both success and failure tell scrollListener whether the list is empty. Image, text,
 * video and purchase entries become distinct card types, wired to URL opening, deep-link video
 * playback or receipt navigation. Other entry types are logged and dropped. A purchase click opens
 * the receipt only when the network is connected; otherwise it shows an error dialog.
 */
package store.home

import javax.inject.Inject
import app.cards.ButtonCardItem
import app.cards.ButtonItem
import app.cards.CardActionListener
import app.cards.ChainButtonItem
import app.cards.LinkCardItem
import app.cards.ListItem
import app.dialogs.DialogManager
import app.dialogs.createAlertDialogContentBuilder
import app.error.applyErrorContent as withError
import app.model.color.ResourceDimensions
import app.navigation4.AppNavigator
import app.navigation4.NavGraphRouter
import app.navigation5.LinkOpener
import app.newsfeed.NewsFeedImage
import app.newsfeed.NewsFeedItem
import app.newsfeed.NewsFeedPurchase
import app.newsfeed.NewsFeedText
import app.newsfeed.NewsFeedVideo
import com.ixtafen.core.checkers.NetworkStatusChecker
import com.ixtafen.core.exception.NetworkException
import kotlinx.coroutines.flow.onEach
import listadapter.DiffItem
import logging.Logger
import newsfeed.domain.usecases.ObserveNewsFeedUseCase

class NewsFeedViewModel @Inject constructor(
    private val appNavigator: NavGraphRouter,
    private val appDirectionsProvider: AppNavigator,
    private val dialogManager: DialogManager,
    dimenResources: ResourceDimensions,
    private val externalNavigator: LinkOpener,
    private val networkStatusChecker: NetworkStatusChecker,
    private val observeNewsFeed: ObserveNewsFeedUseCase
) : app.feed.NewsFeedViewModel<Any>(dimenResources, externalNavigator) {

    override fun onItemsChanged(items: List<DiffItem>) {
        // Any change to the items flags the feed to scroll smoothly back to the top.
        newsFeedSmoothScrollTop = true
    }

    /**
     * Used by video cards: URL clicks go through this view model's openUrl, and video clicks open
     * the video URL as a deep link.
     */
    private val itemListener = object : CardActionListener {

        override fun openUrl(url: String, openExternal: Boolean) {
            this@NewsFeedViewModel.openUrl(url, openExternal)
        }

        override fun playVideo(videoUrl: String) {
            externalNavigator.openDeepLink(videoUrl)
        }
    }

    /**
     * mapNotNull drops unsupported types, so a feed of four entries with one unknown type yields
     * three list items.
     */
    private fun mapItems(items: List<NewsFeedItem>): List<ListItem> = items.mapNotNull { item ->
        when (item) {
            is NewsFeedImage -> ButtonItem(item, onButtonClick = ::openUrl)
            is NewsFeedText -> ButtonCardItem(item, onButtonClick = ::openUrl)
            is NewsFeedVideo -> LinkCardItem(item, onClickListener = itemListener)
            is NewsFeedPurchase -> ChainButtonItem(item, onClick = ::onPurchaseButtonClicked)
            else -> {
                Logger.log.warn("Unsupported News Feed type: ${item.feedType}")
                null
            }
        }
    }

    private fun onPurchaseButtonClicked(receiptId: String) {
        // The connection is checked at click time, before navigating to the receipt screen.
        if (networkStatusChecker.isConnected()) {
            appNavigator.navigate(appDirectionsProvider.openReceipt(receiptId))
        } else {
            // When offline, the alert content is built from a NetworkException and the dialog is
            // shown from a coroutine.
            launchOnInactive {
                val content = createAlertDialogContentBuilder {
                    withError(NetworkException())
                }
                dialogManager.showSimpleDialog(content)
            }
        }
    }

    /**
     * Builds the flow chain and hands it to disposeOnInactive; nothing is collected directly in
     * this method.
     */
    private fun subscribeToNewsFeedUpdates() {
        (
            observeNewsFeed()
                .onEach { result ->
                    if (result.isSuccess) {
                        // The cast assumes a successful result always carries a List of
                        // NewsFeedItem.
                        val newsFeedItems = result.getOrNull() as List<NewsFeedItem>
                        setItems(mapItems(newsFeedItems))
                        // Passes true to the listener when the feed came back empty, for example
                        // an empty list gives true.
                        scrollListener?.invoke(newsFeedItems.isEmpty())
                    }
                }.onEach { result ->
                    val exception = result.exceptionOrNull()
                    if (exception != null) {
                        Logger.log.error(exception, "Couldn't get News Feed")
                        // On error, the listener gets the emptiness of the items already shown,
                        // not of the failed result.
                        scrollListener?.invoke(items.isEmpty())
                    }
                }
        ).disposeOnInactive()
    }

    override fun onActive() {
        super.onActive()
        // Subscribes on every activation, and each call creates a new flow chain.
        subscribeToNewsFeedUpdates()
    }
}
