/*
 * Forwards a nearby-store query with coordinates, radius and chain ids unchanged to the
 * repository.
 */
package app.stores

import io.reactivex.Single

internal class GetNearbyStoresUseCase(private val repository: StoresRepository) {

    fun getNearbyStores(
        coordinates: Coordinates,
        radius: Int,
        chainIds: List<String>,
    ): Single<List<Store>> = repository.getStoresNearby(coordinates, radius, chainIds)
}
