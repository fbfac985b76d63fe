/*
 * Places blobs into screen slots and works out where they sit on screen. setBlobs clears the
 * shared slotBlobs map, hands plain blobs and then priority-sorted campaign blobs to the subclass
 * hooks, and returns whatever the map holds. A subclass can call protected_mapBlobs to fill the
 * map group by group. It picks a slot layout sized to the ids present and stores each blob under
 * the slot with the same id. findSlotFor reads that map, so it only succeeds after setBlobs has
 * filled it.
 */
package com.ixtafen.blobs

import com.ixtafen.blobs.Slot.SlotId
import logging.Logger

abstract class BlobSlotMapper {

    abstract val groups: List<SlotGroup>
    abstract val slotBlobs: HashMap<Slot, Blob>
    private val slotGroup = SlotGroup(emptyList())

    abstract fun applyCampaignBlobs(blobs: List<CampaignBlob>)
    abstract fun applyBlobs(blobs: List<BaseBlob>)
    abstract fun filterBlobs(blobs: List<Blob>): List<Blob>
    abstract fun getBlobPosition(blob: Blob, scrollOffset: Int): Position

    /**
     * Groups with no matching ids are skipped. A group whose id set has no layout of a fitting
     * size is only logged, so its blobs stay unplaced.
     */
    protected fun protected_mapBlobs(blobs: Map<SlotId, BaseBlob>) {
        groups.forEach { group ->
            val groupBlobs = blobs.filter { (id, _) -> group.slotIds.contains(id) }
            if (groupBlobs.isNotEmpty()) {
                val slotIds = groupBlobs.keys.toSet()
                val groupConfig = group.findGroupConfig(slotIds)
                if (groupConfig != null) {
                    assignBlobsToSlots(groupBlobs, groupConfig)
                } else {
                    Logger.t(IllegalStateException("GroupConfig not found for slots: $slotIds"))
                }
            }
        }
    }

    /**
     * Ids that the chosen layout does not contain are logged and dropped. A later blob for the
     * same slot overwrites the earlier one.
     */
    private fun assignBlobsToSlots(blobs: Map<SlotId, BaseBlob>, groupConfig: List<Slot>) {
        blobs.forEach { (id, blob) ->
            val slot = groupConfig.find { slot -> slot.id == id }
            if (slot != null) {
                slotBlobs[slot] = blob
            } else {
                Logger.e(IllegalStateException("Slot $id not found in groupConfig"))
            }
        }
    }

    /**
     * Linear interpolation from start to end. For example, start x 100 and end x 40 give deltaX
     * 60. Progress 0.5 then yields x 70, progress 0 yields the start and 1 yields the end.
     */
    protected fun positionAlongSlot(slot: Slot, progress: Float): Position {
        val deltaX = slot.startPosition.x - slot.endPosition.x
        val deltaY = slot.startPosition.y - slot.endPosition.y
        return Position(
            x = slot.startPosition.x - deltaX * progress,
            y = slot.startPosition.y - deltaY * progress
        )
    }

    /**
     * Linear scan using equals. For HalvedBlob that equals ignores id, balance and more, so
     * look-alike blobs match the same slot. If several slots hold equal blobs, the HashMap's
     * iteration order decides which one is returned.
     */
    fun findSlotFor(blob: Blob): Slot {
        return slotBlobs.filter { (_, b) -> b == blob }
            .keys.firstOrNull() ?: throw IllegalStateException("Slot for $blob not found, make sure that `mapBlobs` was called")
    }

    fun setBlobs(blobs: List<Blob>): List<Blob> =
        blobs.run {
            // Clearing first keeps slots from a previous call from leaking into the result.
            slotBlobs.clear()

            filterIsInstance<BaseBlob>()
                .run(::applyBlobs)

            filterIsInstance<CampaignBlob>()
                .sortedWith(CampaignBlobComparator())
                .run(::applyCampaignBlobs)

            // The order follows HashMap iteration, not the input list.
            slotBlobs
                .values
                .toList()
        }

    /**
     * Sorts by ascending priority, so lower values reach applyCampaignBlobs first.
     */
    private class CampaignBlobComparator : Comparator<CampaignBlob> {
        override fun compare(lhs: CampaignBlob, rhs: CampaignBlob): Int = compareValues(lhs.priority, rhs.priority)
    }
}
