/*
 * Reports bubble clicks to the tracker, sending the title, slot position, type and extra as
 * strings.
 */
package app.feed

import com.ixtafen.blobs.Blob
import com.ixtafen.blobs.BlobEventExtra
import com.ixtafen.blobs.Slot
import app.tracking.Tracker

/**
 * A bubble counts as image only if it has a background image and no title or subtitle, so an image
 * with a title counts as text.
 */
fun Blob.trackingType(): String {
    return if (backgroundImage != null && !hasSubtitle() && !hasTitle()) {
        "image"
    } else {
        "text"
    }
}

fun Tracker.trackBubble(blob: Blob, extra: BlobEventExtra?, slot: Slot) {
    val analyticsEvent = BubbleAnalytics.bubbleClickedEvent()
    // A null extra is sent as the string null.
    val properties = mapOf(
        BubbleParamKeys.titleKey() to blob.analyticsTitle,
        BubbleParamKeys.slotPositionKey() to slot.id.code.toString(),
        BubbleParamKeys.typeKey() to blob.trackingType(),
        BubbleParamKeys.extraKey() to extra.toString()
    )
    trackEventWithParams(analyticsEvent, properties)
}
