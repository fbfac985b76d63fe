/*
 * Turns chain and store models from the web layer into domain objects. Chains must be mapped
 * first, because toStores joins each store to its chain by id. While mapping, store fields that
 * are absent get defaults. A store's location takes its address strings from the server when
 * present and otherwise builds them locally from the street, number, postal code and city.
 */
package app.chains

import app.stores.ContactInfo
import app.stores.Coordinates
import app.stores.Location
import app.stores.OpeningHours
import app.stores.Store
import app.stores.formatCityLine
import app.stores.formatFullAddress
import app.stores.formatStreet
import com.ixtafen.stores.data.web.CoordinatesModel
import com.ixtafen.stores.data.web.LocationModel
import com.ixtafen.stores.data.web.OpeningHoursModel
import com.ixtafen.stores.data.web.StatusModel
import com.ixtafen.stores.data.web.StoreModel
import com.ixtafen.stores.data.web.TypeModel
import com.ixtafen.stores.domain.Chain
import com.ixtafen.stores.domain.Status
import com.ixtafen.stores.domain.Type

/**
 * The full address combines the street line, postal code and city, while the short form below uses
 * only the street line and city.
 */
fun LocationModel.formatAddressLong(): String =
    formatFullAddress(formatStreet(street, streetNumber), postalCode, city)

fun LocationModel.formatAddressShort(): String =
    formatCityLine(formatStreet(street, streetNumber), city)

internal fun ChainModel.toChain(): Chain {
    return Chain(
        id = id,
        name = name,
        color = color,
        logoUrl = logoUrl,
        logoAliasUrl = logoAliasUrl,
        logoWhiteUrl = logoWhiteUrl,
        pinIconUrl = pinIconUrl,
        rank = displayOrder,
    )
}

internal fun List<ChainModel>.toChains(): List<Chain> = map(ChainModel::toChain)

internal fun CoordinatesModel.toLocation(): Coordinates {
    return Coordinates(latitude, longitude)
}

internal fun LocationModel.toChainDetail(
    addressLong: String?,
    addressShort: String?
): Location {
    // Address strings supplied by the store win; each null one falls back to formatting from this
    // location's own fields, so the two strings can come from different sources.
    return Location(
        country = country,
        city = city,
        street = street,
        streetNumber = streetNumber,
        postalCode = postalCode,
        coordinates = coordinatesModel?.toLocation(),
        addressLong = addressLong ?: formatAddressLong(),
        addressShort = addressShort ?: formatAddressShort()
    )
}

private fun OpeningHoursModel.toSubItem(): OpeningHours {
    return OpeningHours(
        fromDate = fromDate,
        toDate = toDate,
        label = label,
    )
}

internal fun StatusModel.toStatus(): Status {
    // The when is exhaustive over the enum, so adding a StatusModel constant breaks compilation
    // until it is mapped here.
    return when(this) {
        StatusModel.ACTIVE -> Status.ACTIVE
        StatusModel.CLOSED -> Status.CLOSED
    }
}

internal fun StoreModel.toStore(chain: Chain): Store {
    // Only the first alternate id is tried, so a null list, an empty list or a non-numeric first
    // entry all yield -1; for example ["abc", "42"] gives -1, not 42.
    val kardexId = alternateIds
        ?.firstOrNull()
        ?.toLongOrNull()
        ?: -1L

    // Missing opening hours become an empty list, a missing status becomes ACTIVE and a missing
    // type becomes PUBLIC; hasScanPay is true for every store whatever the model holds.
    return Store(
        id = id,
        kardexId = kardexId,
        name = name,
        location = locationModel?.toChainDetail(addressLong, addressShort),
        contactInfo = contactInfoModel?.let {
            ContactInfo(
                email = it.email,
                phoneNumber = it.phone
            )
        },
        hasScanPay = true,
        openingHours = openingHours?.map { it.toSubItem() } ?: emptyList(),
        chain = chain,
        status = status?.toStatus() ?: Status.ACTIVE,
        type = type?.toType() ?: Type.PUBLIC
    )
}

internal fun List<StoreModel>.toStores(chains: List<Chain>): List<Store> {
    // associateBy keeps the last chain for a duplicated id.
    val chainsById = chains.associateBy { it.id }
    // A store whose chainId matches no given chain is dropped silently rather than failing the
    // whole list.
    return mapNotNull { model ->
        chainsById[model.chainId]?.let { chain -> model.toStore(chain) }
    }
}


internal fun TypeModel.toType(): Type {
    return when (this) {
        TypeModel.PUBLIC -> Type.PUBLIC
        TypeModel.INTERNAL -> Type.INTERNAL
    }
}
