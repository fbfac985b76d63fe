package storage

import com.ixtafen.tellenia.data.db.WeldeTorEntity
import kotlinx.coroutines.flow.Flow

/**
 * The stamp cards kept on the device (the TelleNia table), as the stamp-card repository reads and writes them.
 */
interface StampCardStorage {

    suspend fun insertAll(entities: List<@JvmWildcard WeldeTorEntity>)

    fun observeTelleNia(): Flow<List<WeldeTorEntity>>

    suspend fun deleteAll()
}
