/*
 * Turns the repository's full chain list into the chain ids in the same order, and errors pass
 * through the Single.
 */
package app.stores

import com.ixtafen.stores.domain.Chain
import io.reactivex.Single

class GetChainIdsUseCase(private val storesRepository: StoresRepository) {

    fun getChainIds(): Single<List<String>> = storesRepository.getAllChains()
        .map(::toIds)

    private fun toIds(chains: List<Chain>): List<String> {
        return chains.map { it.id }
    }
}
