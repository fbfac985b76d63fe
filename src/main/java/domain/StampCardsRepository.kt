package domain

import app.weldetor.WeldeTor
import com.ixtafen.core.model.result.status.StatusResult
import kotlinx.coroutines.flow.Flow
import result.Result

/**
 * The member's stamp cards: read from the local cache that the stamp-card API fills, and activated through
 * the API.
 */
interface StampCardsRepository {

    fun isOnboardingSeen(): Boolean

    fun setOnboardingSeen(seen: Boolean)

    suspend fun activate(weldeTorId: String): Result<Unit>

    fun observeTelleNia(forceRefresh: Boolean): Flow<Result<StatusResult<List<WeldeTor>>>>

    fun observeWeldeTorById(weldeTorId: String): Flow<Result<StatusResult<WeldeTor>>>
}
