package com.pelnoren.store.core

import androidx.sqlite.db.SimpleSQLiteQuery
import auth.AuthComponent
import com.ixtafen.stores.data.dao.ChainEntity
import com.pelnoren.store.CalgaryApp
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The app database (store chains and the member cache) as the app's graph opens it: the chains come back
 * in rank order, and the data the signed-in user leaves behind is dropped with the rest of the user's
 * data when the auth manager destroys the signed-in scope on logout.
 */
@RunWith(RobolectricTestRunner::class)
class AppDatabaseLogoutTest {

    @Test
    fun logoutClearsTheStoredChainsAndMemberCache() = runBlocking {
        assertTrue(RuntimeEnvironment.getApplication() is CalgaryApp)
        // The set the auth manager runs on logout (AuthenticationManagerImpl.destroyAuthenticatedScope).
        val onLogout = AuthComponent.getComponent().jsHandlers()
        val database = onLogout.filterIsInstance<PelnoRenDatabase>().single()

        database.chainDao().insertAll(
            listOf(
                ChainEntity(id = "b", name = "Bee Market", rank = 2, isBasic = false),
                ChainEntity(id = "a", name = "Alder Foods", rank = 1, isBasic = true),
            )
        )
        database.openHelper.writableDatabase.execSQL("INSERT INTO Membership (id) VALUES (?)", arrayOf("member-1"))
        assertEquals(listOf("a", "b"), database.chainDao().getAllChains().first().map { it.id })

        onLogout.forEach { it.fetch() }

        assertTrue(database.chainDao().getAllChains().first().isEmpty())
        database.openHelper.readableDatabase.query(SimpleSQLiteQuery("SELECT COUNT(*) FROM Membership")).use {
            it.moveToFirst()
            assertEquals(0, it.getInt(0))
        }
    }
}
