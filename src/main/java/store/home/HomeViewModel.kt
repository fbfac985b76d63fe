/*
 * Gives the home feed a fixed set of blob view models and asks for notification permission each
 * time the screen becomes active. Nine injected blob view models form the blob set handed to the
 * base class. The campaign repository, news feed view model, link opener and tracker are passed
 * through the base constructor. On activation the base activation runs first. A coroutine then
 * requests the permission and logs any failure without showing it to the user.
 */
package store.home

import javax.inject.Inject
import app.blobs.BlobViewModel
import app.campaign.blobs.CampaignBlobsRepository
import app.feed.BaseHomeViewModel
import app.navigation5.LinkOpener
import app.permissions2.NotificationPermissionRequest
import app.result.AppResult
import app.tracking.Tracker
import com.pelnoren.store.home.blobs.BlobType
import com.ixtafen.blobs.Blob
import com.ixtafen.core.exception.AppException
import com.ixtafen.core.model.result.ResultException
import home.blobs.bonus.BonusBlobViewModel
import home.blobs.bonus.FeedbackBlobViewModel
import home.blobs.bonus.GamesBlobViewModel
import home.blobs.bonus.RalmeFenBlobViewModel
import home.blobs.bonus.OffersBlobViewModel
import home.blobs.bonus.PharmacyBlobViewModel
import home.blobs.bonus.RewardsBlobViewModel
import home.blobs.bonus.ShoppingListBlobViewModel
import home.blobs.bonus.TelleNiaBlobViewModel
import java.util.concurrent.CancellationException
import logging.Logger

class HomeViewModel @Inject constructor(
    bonusBlobViewModel: BonusBlobViewModel,
    feedbackBlobViewModel: FeedbackBlobViewModel,
    gamesBlobViewModel: GamesBlobViewModel,
    ralmeFenBlobViewModel: RalmeFenBlobViewModel,
    offersBlobViewModel: OffersBlobViewModel,
    pharmacyBlobViewModel: PharmacyBlobViewModel,
    rewardsBlobViewModel: RewardsBlobViewModel,
    shoppingListBlobViewModel: ShoppingListBlobViewModel,
    telleNiaBlobViewModel: TelleNiaBlobViewModel,
    campaignBlobsRepository: CampaignBlobsRepository,
    newsFeedViewModel: NewsFeedViewModel,
    externalNavigator: LinkOpener,
    tracker: Tracker,
    private val getNotificationPermission: NotificationPermissionRequest,
) : BaseHomeViewModel<Any>(
    externalNavigator = externalNavigator,
    campaignBlobsRepository = campaignBlobsRepository,
    newsFeedViewModel = newsFeedViewModel,
    tracker = tracker
) {

    /**
     * Fixed at false, so this view model never reports a loading state of its own.
     */
    override val isLoading: Boolean = false

    override val systemBlobType: Blob.BlobMarker = BlobType.BONUS

    /**
     * The base class receives these as a set, so entries that are equal collapse into one.
     */
    override val blobItems: Set<BlobViewModel> = setOf(
        bonusBlobViewModel,
        feedbackBlobViewModel,
        gamesBlobViewModel,
        ralmeFenBlobViewModel,
        offersBlobViewModel,
        pharmacyBlobViewModel,
        rewardsBlobViewModel,
        shoppingListBlobViewModel,
        telleNiaBlobViewModel
    )

    override fun onActive() {
        // Base activation runs before the permission request is started.
        super.onActive()
        // The request runs in a coroutine started with launchOnDestroy, so onActive returns
        // without waiting for the permission answer.
        launchOnDestroy {
            // Cancellation is rethrown; other errors become a failed result and are only logged
            val result: AppResult<Boolean> = try {
                // The Boolean answer is wrapped as a success and is otherwise unused; only the
                // failure path below has any effect.
                AppResult.success(getNotificationPermission.requestNotificationPermission())
            } catch (e: CancellationException) {
                throw e
            } catch (e: AppException) {
                AppResult.failure(e)
            } catch (e: Throwable) {
                // Errors other than AppException are wrapped in ResultException, so every failure
                // carried by the result has a uniform type.
                AppResult.failure(ResultException(e))
            }
            // A successful result yields null here, so nothing is logged.
            result.exceptionOrNull()?.let { e ->
                Logger.log.error(e, "Failed to get notification permission")
            }
        }
    }
}
