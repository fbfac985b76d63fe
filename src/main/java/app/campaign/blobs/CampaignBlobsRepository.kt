/*
 * Contract for a stream of blob-list results that callers observe over time.
 */
package app.campaign.blobs

import app.result.Result
import com.ixtafen.blobs.Blob
import kotlinx.coroutines.flow.Flow

interface CampaignBlobsRepository {

    fun observeBlobs(): Flow<Result<List<Blob>>>
}
