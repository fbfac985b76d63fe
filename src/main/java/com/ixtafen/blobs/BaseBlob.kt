/*
 * Base class for blob models. It fills in defaults for most Blob properties and forwards them to
 * the Blob constructor. The type, balance, bottomPadding and blobShapeType properties are held
 * only here and are not passed up. The badge argument is passed to Blob, but the overriding getter
 * returns null, so reading badge on a BaseBlob yields null unless a subclass overrides it again.
 */
package com.ixtafen.blobs

import com.ixtafen.core.resources.ColorResource
import com.ixtafen.core.resources.TextResource
import app.model.color.DrawableResource
import app.money.Amount

/**
 * The id defaults to -1, and colorResource is passed up to Blob under the name color.
 */
abstract class BaseBlob(
    override val id: Int = -1,
    override val size: Blob.Size,
    open val type: Blob.BlobMarker,
    override val priority: Int,
    override val colorResource: ColorResource? = null,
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
    override val analyticsTitle: String,
) : Blob(
    id = id,
    size = size,
    priority = priority,
    color = colorResource,
    title = title,
    subtitle = subtitle,
    titleTextAppearance = titleTextAppearance,
    subTitleTextAppearance = subTitleTextAppearance,
    backgroundImage = backgroundImage,
    icon = icon,
    animation = animation,
    blobViewUpdateListener = blobViewUpdateListener,
    badge = badge,
    analyticsTitle = analyticsTitle,
) {
    override val badge: Blob.Badge?
        get() = null
}
