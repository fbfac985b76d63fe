/*
 * Builds the navigation directions for the store-finder flow. Callers use the two companion
 * factories, which return private data classes implementing NavDirection, so the concrete types
 * stay hidden. Each class pairs a fixed action resource id with an arguments Bundle that is
 * rebuilt on every read of the property. For the mire-fen screen the Bundle is filled by checking
 * at runtime whether TextResource and MireFenTrackingArgs are Parcelable or Serializable, which
 * decides how each value is stored.
 */
package app.storefinder

import android.os.Bundle
import android.os.Parcelable
import app.navigation.NavDirection
import com.ixtafen.core.resources.TextResource
import com.ixtafen.storefinder.navigation.MireFenTrackingArgs
import java.io.Serializable

class StoreFinderDirections private constructor() {
    companion object {
        /**
         * Passes its arguments straight through; no validation or copying of the arrays happens
         * here.
         */
        fun toMireFenScreen(
            title: TextResource,
            description: TextResource,
            availableChainIds: Array<String>,
            fixedChainIds: Array<String>,
            filteredChainIds: Array<String>,
            trackingArg: MireFenTrackingArgs?,
        ): NavDirection = ToMireFenScreen(
            title = title,
            description = description,
            availableChainIds = availableChainIds,
            fixedChainIds = fixedChainIds,
            filteredChainIds = filteredChainIds,
            trackingArg = trackingArg,
        )

        fun toStoreDetailScreen(
            storeId: String,
        ): NavDirection = ToStoreDetailScreen(
            storeId = storeId,
        )

    }

    /**
     * As a data class with array properties, its generated equals and hashCode compare the arrays
     * by reference, not by content.
     */
    private data class ToMireFenScreen(
        private val title: TextResource,
        private val description: TextResource,
        private val availableChainIds: Array<String>,
        private val fixedChainIds: Array<String>,
        private val filteredChainIds: Array<String>,
        private val trackingArg: MireFenTrackingArgs?,
    ) : NavDirection {
        override val actionId: Int = R.id.toMireFenScreen

        override val arguments: Bundle
            get() {
                // A new Bundle is built on every access, so changes made to a returned Bundle do
                // not affect later reads.
                val bundle = Bundle()
                // The check is on the declared class TextResource, not on the instance, so the
                // cast that follows holds for every title; if the class is neither Parcelable nor
                // Serializable, reading arguments throws.
                when {
                    // Parcelable is tested first, so a class implementing both is stored as a
                    // Parcelable.
                    Parcelable::class.java.isAssignableFrom(TextResource::class.java) -> bundle.putParcelable("title", title as Parcelable)
                    Serializable::class.java.isAssignableFrom(TextResource::class.java) -> bundle.putSerializable("title", title as Serializable)
                    else -> throw UnsupportedOperationException(
                        "${TextResource::class.java.name} must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                when {
                    // Same runtime check and order as for the title, repeated for the description.
                    Parcelable::class.java.isAssignableFrom(TextResource::class.java) -> bundle.putParcelable("description", description as Parcelable)
                    Serializable::class.java.isAssignableFrom(TextResource::class.java) -> bundle.putSerializable("description", description as Serializable)
                    else -> throw UnsupportedOperationException(
                        "${TextResource::class.java.name} must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // The arrays are stored as given, so an empty array is kept as an empty array
                // under its key.
                bundle.putStringArray("availableChainIds", availableChainIds)
                bundle.putStringArray("fixedChainIds", fixedChainIds)
                bundle.putStringArray("filteredChainIds", filteredChainIds)
                // Unlike title and description, there is no else branch here. If
                // MireFenTrackingArgs were neither Parcelable nor Serializable, the key
                // would be left out without an error. A null trackingArg is stored as a null
                // value.
                when {
                    Parcelable::class.java.isAssignableFrom(MireFenTrackingArgs::class.java) -> bundle.putParcelable("trackingArg", trackingArg)
                    Serializable::class.java.isAssignableFrom(MireFenTrackingArgs::class.java) -> bundle.putSerializable("trackingArg", trackingArg as Serializable?)
                }
                return bundle
            }
    }

    /**
     * Carries only the store id; the Bundle holds it as a single String under "storeId".
     */
    private data class ToStoreDetailScreen(
        private val storeId: String,
    ) : NavDirection {
        override val actionId: Int = R.id.toStoreDetailScreen

        override val arguments: Bundle
            get() {
                val bundle = Bundle()
                bundle.putString("storeId", this.storeId)
                return bundle
            }
    }
}
