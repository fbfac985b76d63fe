package com.ixtafen.blobs

/**
 * Groups of slots; [slotIds] holds the ids of the slots of all groups.
 */
data class SlotGroup(val groupConfigs: List<List<Slot>>) {
    val groups: List<List<Slot>> by ::groupConfigs

    /**
     * Built once at construction. An id used in several groups appears only once.
     */
    val slotIds: Set<Slot.SlotId> = groupConfigs.flatten().map { it.id }.toSet()

    internal companion object SlotGroupFactory {
        fun create(vararg groupConfigs: List<Slot>): SlotGroup {
            return SlotGroup(groupConfigs.asList())
        }
    }
}
