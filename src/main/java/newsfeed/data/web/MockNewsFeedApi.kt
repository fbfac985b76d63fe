/*
 * Wraps a real NewsFeedApi so that feed requests are answered from bundled JSON assets, while
 * every other interface method is forwarded to the wrapped instance by Kotlin delegation.
 */
package newsfeed.data.web

import android.content.Context
import app.ext.readAssetText
import app.result.Result
import coroutines.runOnDispatcher
import com.ixtafen.core.exception.AppException
import com.ixtafen.core.model.result.ResultException
import kotlinx.serialization.json.Json
import newsfeed.data.web.NewsFeedWebService.NewsFeedApi
import newsfeed.models.NewsFeedResponseModel
import java.util.concurrent.CancellationException

// Serves news feeds from bundled asset files instead of the backend.
internal class MockNewsFeedApi(
    private val api: NewsFeedApi,
    private val context: Context,
    private val json: Json
) : NewsFeedApi by api {
    override suspend fun fetchNewsFeeds(
        chainId: String?,
        storeId: String?,
        feedTypes: List<String>?
    ): Result<NewsFeedResponseModel> = try {
        Result.success(
            runOnDispatcher {
                buildMockResponse(feedTypes)
            }
        )
    } catch (e: CancellationException) {
        // Cancellation is rethrown so that cancelling the caller still stops it. AppException is
        // kept as is, and any other error is wrapped in ResultException.
        throw e
    } catch (e: AppException) {
        Result.failure(e)
    } catch (e: Throwable) {
        Result.failure(ResultException(e))
    }

    private fun buildMockResponse(types: List<String>?): NewsFeedResponseModel {
        val fileName =
            if (types?.contains("PartnerBenefit") == true) "partner_benefits.json" else "newsfeed.json"
        val jsonText = context.readAssetText("mocking/$fileName")
        return json.decodeFromString(jsonText)
    }
}
