/*
 * Room DAO for the Chain table; the Flow emits the rank-ordered list again after each change to
 * the table.
 */
package app.chains.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.ixtafen.stores.data.dao.ChainEntity
import kotlinx.coroutines.flow.Flow

/**
 * The stored store chains, ordered by rank.
 */
@Dao
interface ChainDao {

    @Query("SELECT * from Chain ORDER BY rank ASC")
    fun getAllChains(): Flow<List<ChainEntity>>

    @Query("DELETE FROM Chain")
    suspend fun deleteAll()

    /**
     * With REPLACE, a row that clashes on a unique key overwrites the stored one instead of
     * failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(chains: List<@JvmWildcard ChainEntity>)
}
