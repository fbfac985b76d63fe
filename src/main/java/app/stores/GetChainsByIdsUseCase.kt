/*
 * Loads all chains, keeps those whose ids were asked for, and sorts them by rank.
 */
package app.stores

import com.ixtafen.stores.domain.Chain
import io.reactivex.Single

class GetChainsByIdsUseCase(private val storesRepository: StoresRepository) {

    fun getChainsByIds(chainIds: Collection<String>): Single<List<Chain>> =
        storesRepository.getAllChains()
            .map({ chains: List<Chain> -> filterByIds(chainIds, chains) })

    private fun filterByIds(chainIds: Collection<String>, chains: List<Chain>): List<Chain> {
        return chains
            .filter { it.id in chainIds }
            .sortedWith(comparator = ChainRankComparator())
    }

}
