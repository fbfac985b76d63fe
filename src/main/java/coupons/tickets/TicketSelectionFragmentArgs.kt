/*
 * Holds the navigation arguments for the ticket selection screen: a ticket id and a background
 * color. fromBundle rebuilds them from a Bundle and throws when a key is missing or null. equals,
 * hashCode and toString compare and print both fields.
 */
package coupons.tickets

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.ixtafen.core.resources.ColorResource
import java.io.Serializable
import kotlin.jvm.JvmStatic

class TicketSelectionFragmentArgs(
  val ticketId: String,
  val colorTicketsBackground: ColorResource
) : NavArgs {
  /**
   * Two instances are equal only if they have the same runtime class and both fields are equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other == null || javaClass != other.javaClass) {
      return false
    }
    val that = other as TicketSelectionFragmentArgs
    if (ticketId != that.ticketId) {
      return false
    }
    if (colorTicketsBackground != that.colorTicketsBackground) {
      return false
    }
    return true
  }

  override fun hashCode(): Int {
    var result: Int
    result = ticketId.hashCode()
    // Combines both fields in declaration order, so it agrees with equals: for example, field
    // hashes 5 and 2 give 31 * 5 + 2 = 157.
    result = 31 * result + colorTicketsBackground.hashCode()
    return result
  }

  override fun toString(): String {
    return ("TicketSelectionFragmentArgs("
        + "ticketId=" + ticketId
        + ", colorTicketsBackground=" + colorTicketsBackground
        + ")")
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): TicketSelectionFragmentArgs {
      // The class loader must be set before the Bundle unpacks the stored ColorResource, which
      // needs this class's loader to find its class.
      bundle.classLoader = TicketSelectionFragmentArgs::class.java.classLoader
      if (!bundle.containsKey("ticketId")) {
        throw IllegalArgumentException("Required argument \"ticketId\" is missing and does not have an android:defaultValue")
      }
      val ticketId = bundle.getString("ticketId") ?: throw IllegalArgumentException("Argument \"ticketId\" is marked as non-null but was passed a null value.")
      if (!bundle.containsKey("colorTicketsBackground")) {
        throw IllegalArgumentException("Required argument \"colorTicketsBackground\" is missing and does not have an android:defaultValue")
      }
      // Runtime check that ColorResource can be stored in a Bundle at all; otherwise reading the
      // value throws UnsupportedOperationException.
      if (!Parcelable::class.java.isAssignableFrom(ColorResource::class.java) &&
        !Serializable::class.java.isAssignableFrom(ColorResource::class.java)
      ) {
        throw UnsupportedOperationException(ColorResource::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
      }
      // The cast allows null so that a key that is present but holds null is reported with its own
      // message rather than a cast failure.
      val colorTicketsBackground = bundle["colorTicketsBackground"] as ColorResource?
        ?: throw IllegalArgumentException("Argument \"colorTicketsBackground\" is marked as non-null but was passed a null value.")
      return TicketSelectionFragmentArgs(ticketId, colorTicketsBackground)
    }
  }
}
