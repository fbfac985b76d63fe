/*
 * Assigns blobs to fixed slots and places each one according to how far the zone has scrolled.
 * applyBlobs picks a slot id for each blob type and hands that mapping to the base mapper.
 * applyCampaignBlobs writes campaign blobs straight into the shared blobsBySlot map, and
 * filterBlobs reads that map back in slot-code order. getBlobPosition turns the scroll offset into
 * a fraction of the height set through setZoneHeight. It passes that fraction, with the blob's
 * slot, to the base mapper's slot helpers.
 */
package com.pelnoren.store.home.blobs

import com.ixtafen.blobs.Blob
import com.ixtafen.blobs.BaseBlob
import com.ixtafen.blobs.BlobSlotMapper
import com.ixtafen.blobs.CampaignBlob
import com.ixtafen.blobs.Position
import com.ixtafen.blobs.Slot
import com.ixtafen.blobs.SlotGroup
import com.ixtafen.blobs.alignSlotPosition
import com.ixtafen.blobs.listOfSlots

class CalgaryBlobPositioningManager : BlobSlotMapper() {
    /**
     * Written only by setZoneHeight and read only by getBlobPosition.
     */
    private var zoneHeight: Int? = null

    /**
     * The codes set the order in which filterBlobs returns blobs: lower codes come first, so a
     * blob in CENTER_SLOT precedes one in CAMPAIGN_TOP_RIGHT_SLOT.
     */
    enum class SlotID(override val code: Int) : Slot.SlotId {
        CENTER_SLOT(0),
        TOP_RIGHT_SLOT(1),
        TOP_LEFT_FIRST_SLOT(2),
        TOP_LEFT_SECOND_SLOT(3),
        BOTTOM_LEFT_SLOT(4),
        BOTTOM_CENTER_SLOT(5),
        BOTTOM_TEMPORARY_LEFT_SLOT(6),
        BOTTOM_RIGHT_SLOT(7),
        BOTTOM_TEMPORARY_RIGHT_SLOT(8),
        CAMPAIGN_TOP_RIGHT_SLOT(9),
    }

    /**
     * Each slot carries a start and an end position; CENTER_SLOT uses the same point for both,
     * while the other slots differ.
     */
    private val centerLayout: SlotGroup = SlotGroup.create(
        listOfSlots(
            Slot(
                id = SlotID.CENTER_SLOT,
                alignment = Slot.Alignment.TOP_START,
                endPosition = Position(x = 103.0f, y = 195.0f),
                startPosition = Position(x = 103.0f, y = 195.0f)
            ),
            Slot(
                id = SlotID.TOP_RIGHT_SLOT,
                alignment = Slot.Alignment.TOP_END,
                endPosition = Position(x = 210.0f, y = 50.0f),
                startPosition = Position(x = 150.0f, y = 188.0f)
            ),
            Slot(
                id = SlotID.BOTTOM_LEFT_SLOT,
                alignment = Slot.Alignment.BOTTOM_START,
                endPosition = Position(x = 0.0f, y = 260.0f),
                startPosition = Position(x = 90.0f, y = 225.0f)
            ),
            Slot(
                id = SlotID.BOTTOM_CENTER_SLOT,
                alignment = Slot.Alignment.TOP_CENTER,
                endPosition = Position(x = 116.0f, y = 385.0f),
                startPosition = Position(x = 135.0f, y = 280.0f)
            ),
            Slot(
                id = SlotID.BOTTOM_RIGHT_SLOT,
                alignment = Slot.Alignment.BOTTOM_END,
                endPosition = Position(x = 246.0f, y = 320.0f),
                startPosition = Position(x = 160.0f, y = 247.0f)
            ),
            Slot(
                id = SlotID.BOTTOM_TEMPORARY_LEFT_SLOT,
                alignment = Slot.Alignment.BOTTOM_END,
                endPosition = Position(x = 0.0f, y = 385.0f),
                startPosition = Position(x = 135.0f, y = 280.0f)
            ),
            Slot(
                id = SlotID.BOTTOM_TEMPORARY_RIGHT_SLOT,
                alignment = Slot.Alignment.BOTTOM_END,
                endPosition = Position(x = 250.0f, y = 400.0f),
                startPosition = Position(x = 160.0f, y = 247.0f)
            ),
        )
    )

    /**
     * Two arrangements: the first holds both top-left slots, and the second holds only
     * TOP_LEFT_FIRST_SLOT, placed at the positions the second slot has in the first arrangement.
     */
    private val topLeftLayout: SlotGroup = SlotGroup.create(
        listOfSlots(
            Slot(
                id = SlotID.TOP_LEFT_FIRST_SLOT,
                alignment = Slot.Alignment.TOP_START,
                endPosition = Position(x = 15.0f, y = 127.0f),
                startPosition = Position(x = 115.0f, y = 180.0f)
            ),
            Slot(
                id = SlotID.TOP_LEFT_SECOND_SLOT,
                alignment = Slot.Alignment.TOP_START,
                endPosition = Position(x = 72.0f, y = 74.0f),
                startPosition = Position(x = 100.0f, y = 195.0f)
            ),
        ),
        listOfSlots(
            Slot(
                id = SlotID.TOP_LEFT_FIRST_SLOT,
                alignment = Slot.Alignment.TOP_START,
                endPosition = Position(x = 72.0f, y = 74.0f),
                startPosition = Position(x = 100.0f, y = 195.0f)
            )
        )
    )

    /**
     * This group's only slot is the one applyCampaignBlobs can fill, so at most one campaign blob
     * gets placed.
     */
    private val campaignLayout: SlotGroup = SlotGroup.create(
        listOfSlots(
            Slot(
                id = SlotID.CAMPAIGN_TOP_RIGHT_SLOT,
                alignment = Slot.Alignment.TOP_END,
                endPosition = Position(x = 260.0f, y = 160.0f),
                startPosition = Position(x = 150.0f, y = 188.0f)
            )
        )
    )

    /**
     * Shared slot-to-blob state: applyCampaignBlobs writes to it through slotBlobs and filterBlobs
     * reads it back, and nothing in this class removes entries.
     */
    private val blobsBySlot: HashMap<Slot, Blob> = hashMapOf()

    /**
     * Fixed order in which the groups are exposed through groups.
     */
    private val layouts = listOf(
        centerLayout,
        topLeftLayout,
        campaignLayout
    )

    // Games take the second top-left slot when a rewards blob occupies the first one.
    private fun pickTopLeftSlot(blobs: List<BaseBlob>): SlotID =
        if (blobs.firstOrNull { it.type == BlobType.GAMES } != null && blobs.firstOrNull { it.type == BlobType.REWARDS } != null) {
            SlotID.TOP_LEFT_SECOND_SLOT
        } else {
            // With games but no rewards, games take the first top-left slot, the same one rewards
            // map to.
            SlotID.TOP_LEFT_FIRST_SLOT
        }

    /**
     * Fraction of the zone height left after scrolling; 0 while the zone height is unknown.
     */
    override fun getBlobPosition(blob: Blob, scrollOffset: Int): Position {
        // Example: zoneHeight 400 and scrollOffset 100 give 1 - 0.25 = 0.75; an offset past the
        // height gives a negative value, and a zero height gives an infinite or NaN fraction under
        // float division.
        val position =
            if (zoneHeight != null) {
                1 - (scrollOffset.toFloat() / zoneHeight!!)
            } else {
                0F
            }

        // findSlotFor comes from the base mapper, and the slot it returns drives both the
        // alignment and the position along the slot.
        val originSlot = findSlotFor(blob)

        return blob.alignSlotPosition(
            slot = originSlot,
            slotPosition = positionAlongSlot(originSlot, position),
        )
    }

    override val slotBlobs: HashMap<Slot, Blob>
        get() = blobsBySlot

    /**
     * Re-keys the shared map by slot code and sorts it, so blobs in CENTER_SLOT, TOP_RIGHT_SLOT
     * and BOTTOM_RIGHT_SLOT come back as bonus, flyers, pharmacy; slots sharing a code collapse to
     * the later entry.
     */
    override fun filterBlobs(blobs: List<Blob>): List<Blob> =
        slotBlobs
            .mapKeys { (k, _) -> k.id.code }
            .toSortedMap(IntComparator<Int>())
            .map { (_, v) -> v }

    /**
     * Compares numbers by their Int value, which for the Int slot codes is plain ascending order.
     */
    class IntComparator<T : Number> : Comparator<T> {
        override fun compare(o1: T, o2: T) = o1.toInt().compareTo(o2.toInt())
    }

    override val groups: List<SlotGroup>
        get() = layouts

    override fun applyCampaignBlobs(blobs: List<CampaignBlob>) {
        // Every blob searches the same single campaign slot, so with three campaign blobs only the
        // first lands there; later blobs, and any later call once the slot is taken, find no free
        // slot and are skipped.
        blobs.forEach { blob ->
            campaignLayout.groups[0]
                .filter { it.id == SlotID.CAMPAIGN_TOP_RIGHT_SLOT }
                .find { !slotBlobs.containsKey(it) }?.let {
                    slotBlobs[it] = blob
                }
        }
    }

    override fun applyBlobs(blobs: List<BaseBlob>) {
        // Every BlobType has an entry here, and SHOPPING_LIST and STAMP_CARDS share
        // BOTTOM_CENTER_SLOT.
        val slotAssignments = mapOf(
            BlobType.BONUS to SlotID.CENTER_SLOT,
            BlobType.FEEDBACK to SlotID.BOTTOM_TEMPORARY_RIGHT_SLOT,
            BlobType.FLYERS to SlotID.TOP_RIGHT_SLOT,
            BlobType.GAMES to pickTopLeftSlot(blobs),
            BlobType.SHOPPING_LIST to SlotID.BOTTOM_CENTER_SLOT,
            BlobType.STAMP_CARDS to SlotID.BOTTOM_CENTER_SLOT,
            BlobType.REWARDS to SlotID.TOP_LEFT_FIRST_SLOT,
            BlobType.MEMBER_EARNINGS to SlotID.BOTTOM_LEFT_SLOT,
            BlobType.PHARMACY to SlotID.BOTTOM_RIGHT_SLOT
        )

        // associateBy keeps the last blob for each slot id, so a stamp card followed by a shopping
        // list keeps only the shopping list; a type missing from the map yields null and makes the
        // cast throw.
        val localMap = blobs.associateBy { slotAssignments[it.type] as Slot.SlotId }
        protected_mapBlobs(localMap)
    }

    /**
     * Returns the same campaign group instance whose first slot list applyCampaignBlobs searches.
     */
    fun getCampaignLayout() = campaignLayout

    /**
     * Each call replaces the height that getBlobPosition divides the scroll offset by.
     */
    fun setZoneHeight(zoneHeight: Int) {
        this.zoneHeight = zoneHeight
    }
}
