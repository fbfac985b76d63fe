/*
 * Maps a store record from a web response onto Kotlin properties with kotlinx.serialization, where
 * each @SerialName gives the JSON key. id, name and chainId must be present in the input, and
 * every other property accepts null. Equality, hashing and text form are written by hand over all
 * eleven properties, in the same order in each method.
 */
package com.ixtafen.stores.data.web

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * As a plain class it gets no generated value methods, so a new property must be added to equals,
 * hashCode and toString by hand.
 */
@Serializable
class StoreModel (
    @SerialName("id") val id: String,
    @SerialName("name") val name: String,
    @SerialName("contactInfo") val contactInfoModel: ContactInfoModel?,
    @SerialName("location") val locationModel: LocationModel?,
    @SerialName("chainId") val chainId: String,
    @SerialName("status") val status: StatusModel?,
    @SerialName("type") val type: TypeModel?,
    @SerialName("openingHours") val openingHours: List<OpeningHoursModel>?,
    @SerialName("addressLong") val addressLong: String?,
    @SerialName("addressShort") val addressShort: String?,
    @SerialName("alternateIds") val alternateIds: List<String>?
) {

    /**
     * Equal only when every property matches: nested models use their own equals, and lists
     * compare element by element in order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is StoreModel) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (contactInfoModel != other.contactInfoModel) return false
        if (locationModel != other.locationModel) return false
        if (chainId != other.chainId) return false
        if (status != other.status) return false
        if (type != other.type) return false
        if (openingHours != other.openingHours) return false
        if (addressLong != other.addressLong) return false
        if (addressShort != other.addressShort) return false
        if (alternateIds != other.alternateIds) return false

        return true
    }

    /**
     * Multiplies by 31 and adds each property's hash, with null adding 0. For example, an id hash
     * of 5 and a name hash of 7 give 5*31+7 = 162. Int overflow wraps around.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + (contactInfoModel?.hashCode() ?: 0)
        result = 31 * result + (locationModel?.hashCode() ?: 0)
        result = 31 * result + chainId.hashCode()
        result = 31 * result + (status?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (openingHours?.hashCode() ?: 0)
        result = 31 * result + (addressLong?.hashCode() ?: 0)
        result = 31 * result + (addressShort?.hashCode() ?: 0)
        result = 31 * result + (alternateIds?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "StoreModel(id=$id, name=$name, contactInfoModel=$contactInfoModel, locationModel=$locationModel, chainId=$chainId, status=$status, type=$type, openingHours=$openingHours, addressLong=$addressLong, addressShort=$addressShort, alternateIds=$alternateIds)"
    }
}
