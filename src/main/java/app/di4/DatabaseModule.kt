/*
 * Opens the PelnoRenDatabase once, when the module is constructed. The chain DAO, the membership
 * DAO and the database itself, which goes into the SuspendFetcher set, all come from that single
 * instance.
 */
package app.di4

import android.content.Context
import app.actions.SuspendFetcher
import app.chains.data.ChainDao
import com.pelnoren.store.core.PelnoRenDatabase
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import membership.MembershipDao

@Module
class DatabaseModule(context: Context) {
    private val database = PelnoRenDatabase.create(context)

    @Provides
    fun provideStoreDao(): ChainDao {
        return database.chainDao()
    }

    @Provides
    @IntoSet
    fun provideDatabaseStorage(): SuspendFetcher {
        return database
    }

    @Provides
    fun provideMembershipDao(): MembershipDao{
        return database.membershipDao()
    }
}
