/*
 * Holds the parameter keys under which trackBubble reports a bubble's title, slot position, type
 * and extra.
 */
package app.feed

object BubbleParamKeys {
    fun extraKey(): String {
        return "bubble_extra"
    }

    fun slotPositionKey(): String {
        return "bubble_slot_position"
    }

    fun titleKey(): String {
        return "bubble_title"
    }

    fun typeKey(): String {
        return "bubble_type"
    }
}
