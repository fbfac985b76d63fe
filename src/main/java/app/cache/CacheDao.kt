package app.cache

import androidx.room.Dao
import androidx.room.Query

/**
 * The signed-in member's cached data in PelnoRenDatabase (the Membership table); clear() empties it when
 * the user logs out.
 */
@Dao
interface CacheDao {

    @Query("DELETE FROM Membership")
    suspend fun clear()
}
