/*
 * Converts between stored ChainEntity rows and domain Chain objects, copying the same nine named
 * fields in each direction.
 */
package app.chains.data

import com.ixtafen.stores.data.dao.ChainEntity
import com.ixtafen.stores.domain.Chain

/**
 * Maps stored chains to domain chains and back; every field is carried over.
 */
object ChainEntityMapper {

    /**
     * Order is kept, so a rank-ordered list from ChainDao stays ranked, and an empty list gives an
     * empty list.
     */
    fun toChains(entities: List<ChainEntity>): List<Chain> = entities.map {
        Chain(
            id = it.id,
            name = it.name,
            color = it.color,
            logoUrl = it.logoUrl,
            logoAliasUrl = it.logoAliasUrl,
            logoWhiteUrl = it.logoWhiteUrl,
            pinIconUrl = it.pinIconUrl,
            rank = it.rank,
            isBasic = it.isBasic,
        )
    }

    /**
     * The entities come out in the same order, ready for ChainDao.insertAll.
     */
    fun toEntities(chains: List<Chain>): List<ChainEntity> = chains.map {
        ChainEntity(
            id = it.id,
            name = it.name,
            color = it.color,
            logoUrl = it.logoUrl,
            logoAliasUrl = it.logoAliasUrl,
            logoWhiteUrl = it.logoWhiteUrl,
            pinIconUrl = it.pinIconUrl,
            rank = it.rank,
            isBasic = it.isBasic,
        )
    }
}
