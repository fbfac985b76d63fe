/*
 * Serves card data from a bundled JSON asset instead of the remote card API, and keeps the decoded
 * cards in an in-memory list. A fetch fills the list once from the asset and returns it. An
 * activation edits that same list, so fetchTelleNia must run before activateWeldeTor. Both calls
 * run through runInBackground and turn thrown errors into failed Results.
 */
package app.tellenia.service

import android.content.Context
import app.ext.readAssetText
import app.result.Result
import app.tellenia.service.TelleNiaWebService.TelleNiaApi
import com.ixtafen.core.exception.AppException
import com.ixtafen.core.model.result.ResultException
import com.ixtafen.tellenia.data.web.WeldeTorModel
import coroutines.runInBackground
import kotlinx.coroutines.CancellationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

class MockTelleNiaApi(private val context: Context, private val json: Json) : TelleNiaApi {

    /**
     * This cache is shared by both calls and lives as long as the instance.
     */
    private val telleNia = mutableListOf<WeldeTorModel>()

    override suspend fun fetchTelleNia(): Result<List<WeldeTorModel>> = runInBackground {
        try {
            Result.success(loadMockTelleNia())
        } catch (exception: Throwable) {
            // Cancellation is rethrown so the coroutine still stops, an AppException is kept as it
            // is, and any other error is wrapped in ResultException.
            when (exception) {
                is CancellationException -> throw exception
                is AppException -> Result.failure(exception)
                else -> Result.failure(ResultException(exception))
            }
        }
    }

    override suspend fun activateWeldeTor(weldeTorId: String): Result<WeldeTorModel> = runInBackground {
        // Runs before the try. A fetch must already have filled the list and weldeTorId must be
        // in it, or the !! in markActivated throws.
        markActivated(weldeTorId)
        try {
            // markActivated appended the updated copy, so this finds the new card rather than the
            // one it replaced.
            Result.success(telleNia.first { it.cardDetails.cardId == weldeTorId })
        } catch (exception: Throwable) {
            when (exception) {
                is CancellationException -> throw exception
                is AppException -> Result.failure(exception)
                else -> Result.failure(ResultException(exception))
            }
        }
    }


    // Replaces the card with an activated copy whose activation count is increased
    private fun markActivated(weldeTorId: String) {
        val original = telleNia.find { it.cardDetails.cardId == weldeTorId }!!
        val updated = original.copy(
            isActive = true,
            cardActivatedCount = original.cardActivatedCount + 1
        )
        // Removing and then appending moves the card to the end of the list: a card with
        // activation count 2 comes back last, active, with count 3.
        telleNia.removeAll { it.cardDetails.cardId == weldeTorId }
        telleNia.add(updated)
    }

    private fun loadMockTelleNia(): List<WeldeTorModel> {
        // Loading only when the list is empty keeps activations across fetches, but an asset that
        // decodes to no cards is read again on every call.
        if (telleNia.isEmpty()) {
            val jsonString = context.readAssetText("mocking/tellenia/list.json")

            telleNia.addAll(
                json.decodeFromString(ListSerializer(WeldeTorModel.serializer()), jsonString)
            )
        }
        return telleNia
    }

}
