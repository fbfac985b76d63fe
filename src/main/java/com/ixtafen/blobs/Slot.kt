/*
 * A slot pairs an id, one of nine grid alignments, and start and end positions; a SlotId only
 * exposes an integer code.
 */
package com.ixtafen.blobs

data class Slot(
    val id: SlotId,
    val alignment: Alignment,
    val endPosition: Position,
    val startPosition: Position
) {
    enum class Alignment {
        TOP_START, TOP_CENTER, TOP_END,
        MIDDLE_START, MIDDLE_CENTER, MIDDLE_END,
        BOTTOM_START, BOTTOM_CENTER, BOTTOM_END
    }

    interface SlotId {
        val code: Int
    }

    internal companion object
}
