/*
 * Describes a blob that carries an action URL with a web-wrapper flag and a callback, an image
 * URL, optional start and end instants and a target user type. It passes the shared display fields
 * to Blob, with null for one positional argument. When a background image is set, both background
 * colors become transparent, and the blob never reports itself halved or carrying a balance.
 * Equality and hashing use the same field subset, so equal blobs always hash alike. The companion
 * and UserType turn string codes into a size or a user type.
 */
package com.ixtafen.blobs

import com.ixtafen.core.resources.ColorResource
import com.ixtafen.core.resources.TextResource
import app.model.color.DrawableResource
import kotlinx.datetime.Instant
import logging.Logger
import app.money.Amount

data class CampaignBlob(
  override val id: Int = -1,
  override val size: Blob.Size,
  override val priority: Int,
  override val color: ColorResource? = null,
  override val title: TextResource? = TextResource.empty(),
  override val subtitle: TextResource? = TextResource.empty(),
  override val titleTextAppearance: Int? = null,
  override val subTitleTextAppearance: Int? = null,
  override val backgroundImage: DrawableResource? = null,
  override val icon: DrawableResource? = null,
  override val animation: BlobAnimation? = null,
  override val badge: Blob.Badge? = null,
  val actionUrl: String? = null,
  val actionWebWrapper: Boolean = false,
  private val actionCallback: String? = null,
  val imageUrl: String? = null,
  val startDate: Instant? = null,
  val endDate: Instant? = null,
  override val analyticsTitle: String,
  val userType: UserType
) : Blob(
    id,
    size,
    priority,
    color,
    title,
    subtitle,
    titleTextAppearance,
    subTitleTextAppearance,
    backgroundImage,
    icon,
    animation,
    null,
    badge = badge,
    analyticsTitle = analyticsTitle
) {

  /**
   * Evaluated once at construction: with an image the color is ignored, and with no image a null
   * color also falls back to transparent.
   */
  override val backgroundColor: ColorResource = if (backgroundImage != null) {
      ColorResource.transparent()
    } else {
      color ?: ColorResource.transparent()
    }

  override val fallbackColor: ColorResource = if (backgroundImage != null) {
      ColorResource.transparent()
    } else {
      // Taken once at construction from Blob's value.
      super.fallbackColor
    }

  // Campaign blobs are never halved and carry no balance
  override val isHalved: Boolean
    get() = false

  override val balance: Amount?
    get() = null

  // id, images, animation and badge are left out of equality
  override fun equals(other: Any?): Boolean {
    return other is CampaignBlob &&
      size == other.size &&
      priority == other.priority &&
      color == other.color &&
      title == other.title &&
      subtitle == other.subtitle &&
      titleTextAppearance == other.titleTextAppearance &&
      subTitleTextAppearance == other.subTitleTextAppearance &&
      actionUrl == other.actionUrl &&
      actionWebWrapper == other.actionWebWrapper &&
      actionCallback == other.actionCallback &&
      imageUrl == other.imageUrl &&
      startDate == other.startDate &&
      endDate == other.endDate &&
      analyticsTitle == other.analyticsTitle &&
      userType == other.userType
  }

  /**
   * Combines exactly the fields compared in equals, multiplying by 31 before each term, with null
   * counting as 0; Int overflow wraps silently.
   */
  override fun hashCode(): Int {
    var result = size.hashCode()
    result = result * 31 + priority
    result = result * 31 + (color?.hashCode() ?: 0)
    result = result * 31 + (title?.hashCode() ?: 0)
    result = result * 31 + (subtitle?.hashCode() ?: 0)
    result = result * 31 + (titleTextAppearance?.hashCode() ?: 0)
    result = result * 31 + (subTitleTextAppearance?.hashCode() ?: 0)
    result = result * 31 + (actionUrl?.hashCode() ?: 0)
    result = result * 31 + actionWebWrapper.hashCode()
    result = result * 31 + (actionCallback?.hashCode() ?: 0)
    result = result * 31 + (imageUrl?.hashCode() ?: 0)
    result = result * 31 + (startDate?.hashCode() ?: 0)
    result = result * 31 + (endDate?.hashCode() ?: 0)
    result = result * 31 + analyticsTitle.hashCode()
    result = result * 31 + userType.hashCode()
    return result
  }

  companion object {
    /**
     * Matching is exact and case-sensitive: a lowercase s or any unknown code yields MEDIUM rather
     * than an error.
     */
    fun parseSize(sizeClass: String): Size {
      val blobSize = when (sizeClass) {
        "S" -> Size.SMALL
        "M" -> Size.MEDIUM
        "L" -> Size.LARGE
        else -> Size.MEDIUM
      }
      return blobSize
    }
  }

  enum class UserType(val type: String) {
    MEMBER("member"),
    FREEMIUM("freemium"),
    ALL("all");

    companion object {
      /**
       * Matches the upper-cased name against the constant names, not the type strings: member or
       * Member gives MEMBER, and an unknown name logs a warning and returns null.
       */
      fun fromName(name: String): UserType? {
        return try {
          valueOf(name.uppercase())
        } catch (ex: IllegalArgumentException) {
          Logger.warn("Unrecognized enum value %s", name.uppercase())
          null
        }
      }
    }
  }
}
