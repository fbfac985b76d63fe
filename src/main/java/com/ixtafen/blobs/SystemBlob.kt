/*
 * A Blob whose values are fixed by its constructor, with most of them passed on to BaseBlob. badge
 * and isHalved are overridden locally, and isHalved is fixed at construction by whether a balance
 * was given. toString, equals and hashCode are written out by hand, and equals and hashCode rest
 * on the same set of visual fields.
 */
package com.ixtafen.blobs

import app.model.color.DrawableResource
import app.money.Amount
import com.ixtafen.core.resources.ColorResource
import com.ixtafen.core.resources.TextResource

/**
 * Blob whose badge is always null; equality ignores id, balance, images and listeners.
 */
class SystemBlob(
    override val id: Int = -1,
    override val size: Blob.Size,
    override val type: Blob.BlobMarker,
    override val priority: Int,
    override val color: ColorResource? = null,
    override val title: TextResource? = TextResource.empty(),
    override val subtitle: TextResource? = TextResource.empty(),
    override val titleTextAppearance: Int? = null,
    override val subTitleTextAppearance: Int? = null,
    override val balance: Amount? = null,
    override val backgroundImage: DrawableResource? = null,
    override val icon: DrawableResource? = null,
    override val animation: BlobAnimation? = null,
    override val blobViewUpdateListener: BlobViewUpdateListener? = null,
    badge: Blob.Badge? = null,
    override val bottomPadding: Int? = 0,
    override val blobShapeType: BlobShapeType = BlobShapeType.ROUND,
    override val analyticsTitle: String
) : BaseBlob(
    id = id,
    size = size,
    type = type,
    priority = priority,
    colorResource = color,
    title = title,
    subtitle = subtitle,
    titleTextAppearance = titleTextAppearance,
    subTitleTextAppearance = subTitleTextAppearance,
    balance = balance,
    backgroundImage = backgroundImage,
    icon = icon,
    animation = animation,
    blobViewUpdateListener = blobViewUpdateListener,
    badge = badge,
    analyticsTitle = analyticsTitle
) {
    /**
     * Computed once at construction: any non-null balance makes the blob halved. BlobView.setBlob
     * then anchors the subtitle below the amount when there is no title.
     */
    private val halved: Boolean = balance != null

    override val badge: Blob.Badge? get() = null

    override val isHalved: Boolean get() = halved

    /**
     * badge here reads the overriding getter, so the text always shows badge=null whatever was
     * passed in.
     */
    override fun toString(): String {
        return "SystemBlob(id=$id, size=$size, type=$type, priority=$priority, color=$color, title=$title, subtitle=$subtitle, titleTextAppearance=$titleTextAppearance, subTitleTextAppearance=$subTitleTextAppearance, balance=$balance, backgroundImage=$backgroundImage, icon=$icon, animation=$animation, blobViewUpdateListener=$blobViewUpdateListener, badge=$badge, bottomPadding=$bottomPadding, blobShapeType=$blobShapeType, analyticsTitle=$analyticsTitle)"
    }

    /**
     * bottomPadding, blobShapeType, animation and analyticsTitle are also left out. Two blobs that
     * differ only in balance therefore compare equal, even though their isHalved values differ.
     */
    override fun equals(other: Any?): Boolean {
        return (other is SystemBlob) &&
                size == other.size &&
                type == other.type &&
                priority == other.priority &&
                color == other.color &&
                title == other.title &&
                subtitle == other.subtitle &&
                titleTextAppearance == other.titleTextAppearance &&
                subTitleTextAppearance == other.subTitleTextAppearance
    }

    /**
     * Hashes exactly the fields equals compares, in the same order, combining them by multiplying
     * by 31 and using 0 for a null field. Equal blobs therefore always get equal hashes.
     */
    override fun hashCode(): Int {
        var result = size.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + priority
        result = 31 * result + (color?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        result = 31 * result + (titleTextAppearance?.hashCode() ?: 0)
        result = 31 * result + (subTitleTextAppearance?.hashCode() ?: 0)
        return result
    }
}
