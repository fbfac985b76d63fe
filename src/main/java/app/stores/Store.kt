/*
 * Describes a store as the repository returns it: id, name, chain, status and type are always set,
 * while location, contact info and alias may be null.
 */
package app.stores

import com.ixtafen.stores.domain.Chain
import com.ixtafen.stores.domain.Status
import com.ixtafen.stores.domain.Type

data class Store(
    val id: String,
    val kardexId: Long,
    val name: String,
    val location: Location?,
    val contactInfo: ContactInfo?,
    val hasScanPay: Boolean,
    val openingHours: List<OpeningHours>,
    val chain: Chain,
    val status: Status,
    val type: Type,
    val alias: String? = null,
)
