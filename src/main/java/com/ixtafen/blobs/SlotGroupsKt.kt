/*
 * Chooses slot layouts for a group and shifts a blob's position inside its slot. findGroupConfig
 * returns the smallest layout in the group that can hold the given number of ids.
 * alignSlotPosition offsets a slot's top-left point by the space left when a blob is smaller than
 * the 130-unit slot box.
 */
package com.ixtafen.blobs

import com.ixtafen.blobs.Slot.SlotId

/**
 * The search starts at the number of ids present and grows by one up to the group's total slot
 * count. It returns the first layout whose size matches. For example, with 2 ids, 4 group slots
 * and layouts of sizes 1, 3 and 4, size 2 finds nothing and the first size-3 layout is returned.
 * The ids inside that layout are not checked here.
 */
internal fun SlotGroup.findGroupConfig(slotIds: Set<SlotId>): List<Slot>? {
    var maxConfigSize = slotIds.size
    val groupSize = this.slotIds.size
    while (maxConfigSize <= groupSize) {
        val configs = groups.filter { it.size == maxConfigSize }
        if (configs.isNotEmpty()) {
            return configs[0]
        }
        maxConfigSize++
    }
    // This is reached when no layout has a size between the id count and the group size.
    return null
}

internal fun listOfSlots(vararg values: Slot) = listOf(*values)

internal fun Blob.alignSlotPosition(
    slot: Slot,
    slotPosition: Position,
): Position {
    // Fixed slot box size used for every alignment below.
    val blobSizeDimension = 130
    return when (slot.alignment) {
        Slot.Alignment.TOP_START -> Position(
            x = slotPosition.x,
            y = slotPosition.y
        )
        // Centered means half the leftover space. For example, size.value 90 leaves 40, so x
        // shifts by 20.
        Slot.Alignment.TOP_CENTER -> Position(
            x = slotPosition.x + (blobSizeDimension - size.value) / 2,
            y = slotPosition.y
        )
        // END takes the whole leftover, so a size-90 blob shifts by 40. A blob larger than 130
        // gives a negative shift.
        Slot.Alignment.TOP_END -> Position(
            x = slotPosition.x + (blobSizeDimension - size.value),
            y = slotPosition.y
        )
        Slot.Alignment.MIDDLE_START -> Position(
            x = slotPosition.x,
            y = slotPosition.y + (blobSizeDimension - size.value) / 2
        )
        Slot.Alignment.MIDDLE_CENTER -> Position(
            x = slotPosition.x + (blobSizeDimension - size.value) / 2,
            y = slotPosition.y + (blobSizeDimension - size.value) / 2
        )
        Slot.Alignment.MIDDLE_END -> Position(
            x = slotPosition.x + (blobSizeDimension - size.value),
            y = slotPosition.y + (blobSizeDimension - size.value) / 2
        )
        // BOTTOM moves y by the full leftover, and START leaves x at the slot's own x.
        Slot.Alignment.BOTTOM_START -> Position(
            x = slotPosition.x,
            y = slotPosition.y + (blobSizeDimension - size.value)
        )
        Slot.Alignment.BOTTOM_CENTER -> Position(
            x = slotPosition.x + (blobSizeDimension - size.value) / 2,
            y = slotPosition.y + (blobSizeDimension - size.value)
        )
        Slot.Alignment.BOTTOM_END -> Position(
            x = slotPosition.x + (blobSizeDimension - size.value),
            y = slotPosition.y + (blobSizeDimension - size.value)
        )
    }
}
