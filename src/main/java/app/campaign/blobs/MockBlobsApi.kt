/*
 * Serves getBubbles from a bundled JSON asset instead of the network, reporting every outcome as a
 * Result.
 */
package app.campaign.blobs

import android.content.Context
import app.campaign.blobs.CampaignBlobsWebService.CampaignBlobsApi
import app.ext.readAssetText
import app.result.Result
import com.ixtafen.core.exception.AppException
import com.ixtafen.core.model.result.ResultException
import kotlinx.serialization.json.Json
import java.util.concurrent.CancellationException

class MockBlobsApi(
    private val api: CampaignBlobsApi,
    private val context: Context,
    private val json: Json
) : CampaignBlobsApi {

    override suspend fun getBubbles(): Result<CampaignBlobsListModel> =
        try {
            val text = context.readAssetText("mocking/blobs/blobs.json")
            Result.success(json.decodeFromString(CampaignBlobsListModel.serializer(), text))
        } catch (e: CancellationException) {
            // Cancellation is rethrown so that coroutine cancellation still propagates instead of
            // becoming a failed result.
            throw e
        } catch (e: AppException) {
            // An AppException passes through unchanged; any other error, such as a JSON decoding
            // error, is wrapped in ResultException.
            Result.failure(e)
        } catch (e: Throwable) {
            Result.failure(ResultException(e))
        }
}
