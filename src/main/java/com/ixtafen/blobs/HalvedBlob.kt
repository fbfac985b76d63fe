/*
 * A blob split into a top and a bottom half. The base fields describe the top, and the Bottom
 * fields plus backgroundTop/backgroundBottom add the lower half. Visibility flags are derived from
 * which values are set. isDismissible, isPinned and isHalved are fixed constants. equals and
 * hashCode are hand-written over a subset of fields, so identity ignores id, balances, images,
 * icon, animation, listener, badge, padding, shape and analytics title.
 */
package com.ixtafen.blobs

import app.model.color.DrawableResource
import app.money.Amount
import com.ixtafen.core.resources.ColorResource
import com.ixtafen.core.resources.TextResource

/**
 * The constructor is protected, so instances come from this class or its subclasses.
 */
data class HalvedBlob protected constructor(
    override val id: Int = 0,
    override val size: Blob.Size,
    override val type: Blob.BlobMarker,
    override val priority: Int = 0,
    override val color: ColorResource? = null,
    override val title: TextResource? = null,
    override val subtitle: TextResource? = null,
    override val titleTextAppearance: Int? = null,
    override val subTitleTextAppearance: Int? = null,
    override val balance: Amount? = null,
    override val backgroundImage: DrawableResource? = null,
    override val icon: DrawableResource? = null,
    override val animation: BlobAnimation? = null,
    override val blobViewUpdateListener: BlobViewUpdateListener? = null,
    override val badge: Blob.Badge? = null,
    override val bottomPadding: Int? = null,
    override val blobShapeType: BlobShapeType = BlobShapeType.ROUND,
    override val analyticsTitle: String = "",
    val balanceBottom: Amount? = null,
    val titleBottom: TextResource? = null,
    val subtitleBottom: TextResource? = null,
    val backgroundTop: BlobBackground? = null,
    val backgroundBottom: BlobBackground? = null,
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
    bottomPadding = bottomPadding,
    blobShapeType = blobShapeType,
    analyticsTitle = analyticsTitle,
) {
    // Always true here, so code branching on isHalved treats every instance as the split layout.
    override val isHalved: Boolean = true

    val isDismissible: Boolean = true

    val isPinned: Boolean = false

    // The bottom half as the halved bubble's view shows it: its balance, title (dateText) and subtitle (status).
    val dateText: TextResource?
        get() = titleBottom

    val status: TextResource?
        get() = subtitleBottom

    // Shown only when titleBottom is non-null and reports itself not empty.
    val isDateVisible: Boolean
        get() = hasTitleBottom

    val isStatusVisible: Boolean
        get() = hasSubtitleBottom

    // Checks the top balance, while isAmountVisible below checks the bottom one.
    val isBalanceVisible: Boolean
        get() = balance != null

    override val isAmountVisible: Boolean
        get() = balanceBottom != null

    // A null subtitleBottom counts as absent, the same as an empty one.
    val hasSubtitleBottom: Boolean
        get() = subtitleBottom?.isNotEmpty() ?: false

    val hasTitleBottom: Boolean
        get() = titleBottom?.isNotEmpty() ?: false

    // Each half can be filled either with a solid color or with an image.
    sealed interface BlobBackground {

        data class Color(
            val color: ColorResource
        ) : BlobBackground

        data class Image(
            val image: DrawableResource
        ) : BlobBackground
    }

    // id and both balances are not compared. Two blobs that differ only in those fields are equal,
    // and this affects map lookups such as findSlotFor.
    override fun equals(other: Any?): Boolean {
        return when (other) {
            is HalvedBlob -> {
                size == other.size &&
                        type == other.type &&
                        priority == other.priority &&
                        color == other.color &&
                        title == other.title &&
                        subtitle == other.subtitle &&
                        titleTextAppearance == other.titleTextAppearance &&
                        subTitleTextAppearance == other.subTitleTextAppearance &&
                        titleBottom == other.titleBottom &&
                        subtitleBottom == other.subtitleBottom &&
                        backgroundTop == other.backgroundTop &&
                        backgroundBottom == other.backgroundBottom
            }

            else -> false
        }
    }

    // Hashes exactly the fields equals compares, in the same set, so equal blobs hash alike. Both
    // methods must change together.
    override fun hashCode(): Int {
        var result = size.hashCode()
        result = 31 * result + type.hashCode()
        // priority is added as is, with no hashCode call.
        result = 31 * result + priority
        result = 31 * result + (color?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        result = 31 * result + (titleTextAppearance?.hashCode() ?: 0)
        result = 31 * result + (subTitleTextAppearance?.hashCode() ?: 0)
        result = 31 * result + (titleBottom?.hashCode() ?: 0)
        result = 31 * result + (subtitleBottom?.hashCode() ?: 0)
        result = 31 * result + (backgroundTop?.hashCode() ?: 0)
        result = 31 * result + (backgroundBottom?.hashCode() ?: 0)
        return result
    }
}
