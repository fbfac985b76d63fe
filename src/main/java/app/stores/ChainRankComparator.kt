/*
 * Sorts chains by ascending rank, as GetChainsByIdsUseCase does for its filtered results.
 */
package app.stores

import com.ixtafen.stores.domain.Chain

class ChainRankComparator : Comparator<Chain> {
    override fun compare(o1: Chain, o2: Chain): Int {
        return compareValues(a = o1.rank, b = o2.rank)
    }
}
