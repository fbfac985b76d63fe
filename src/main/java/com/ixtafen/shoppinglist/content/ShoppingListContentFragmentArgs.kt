/*
 * Holds seven navigation arguments and converts them to and from an Android Bundle under fixed
 * string keys. toBundle writes every field, choosing putParcelable or putSerializable for the
 * three object types by checking their class at run time. fromBundle reads each key back and falls
 * back to the same defaults as the constructor when a key is absent. The two methods must keep key
 * names and defaults in step, or a round trip will lose or alter values.
 */
package com.ixtafen.shoppinglist.content

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.ixtafen.core.resources.ColorResource
import com.ixtafen.core.ui.SystemUiAppearance
import com.ixtafen.shoppinglist.navigation.ShoppingListDeepLink
import java.io.Serializable

public data class ShoppingListContentFragmentArgs(
  public val isStandalone: Boolean = true,
  public val appearance: SystemUiAppearance? = null,
  public val addedItemsAmount: Int = 0,
  public val showCloseButton: Boolean = true,
  public val joinUrl: ShoppingListDeepLink.Join? = null,
  public val showAddItems: Boolean = false,
  public val backgroundColor: ColorResource? = null,
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("isStandalone", this.isStandalone)
    // The check is made on the declared type, not the value, so a null appearance is still written
    // under its key and read back as null; if the type were neither Parcelable nor Serializable,
    // nothing would be written.
    if (Parcelable::class.java.isAssignableFrom(SystemUiAppearance::class.java)) {
      result.putParcelable("appearance", this.appearance as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(SystemUiAppearance::class.java)) {
      result.putSerializable("appearance", this.appearance as Serializable?)
    }
    result.putInt("addedItemsAmount", this.addedItemsAmount)
    result.putBoolean("showCloseButton", this.showCloseButton)
    if (Parcelable::class.java.isAssignableFrom(ShoppingListDeepLink.Join::class.java)) {
      result.putParcelable("joinUrl", this.joinUrl as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(ShoppingListDeepLink.Join::class.java)) {
      result.putSerializable("joinUrl", this.joinUrl as Serializable?)
    }
    result.putBoolean("showAddItems", this.showAddItems)
    if (Parcelable::class.java.isAssignableFrom(ColorResource::class.java)) {
      result.putParcelable("backgroundColor", this.backgroundColor as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(ColorResource::class.java)) {
      result.putSerializable("backgroundColor", this.backgroundColor as Serializable?)
    }
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): ShoppingListContentFragmentArgs {
  // Setting the class loader first lets the bundle unparcel the app's own Parcelable types when
  // they are read below.
  bundle.classLoader = ShoppingListContentFragmentArgs::class.java.classLoader
  val __isStandalone : Boolean
  // An absent key falls back to the constructor default, true; getBoolean gives false if the
  // stored value is not a boolean.
  if (bundle.containsKey("isStandalone")) {
      __isStandalone = bundle.getBoolean("isStandalone")
  } else {
      __isStandalone = true
  }
  val __appearance : SystemUiAppearance?
  if (bundle.containsKey("appearance")) {
      // If the key exists but holds null, the cast yields null; a stored value of another type
      // makes the cast throw ClassCastException.
      if (Parcelable::class.java.isAssignableFrom(SystemUiAppearance::class.java) ||
              Serializable::class.java.isAssignableFrom(SystemUiAppearance::class.java)) {
          __appearance = bundle.get("appearance") as SystemUiAppearance?
      } else {
          throw UnsupportedOperationException(SystemUiAppearance::class.java.getName() +
                  " must implement Parcelable or Serializable or must be an Enum.")
      }
  } else {
      __appearance = null
  }
  val __addedItemsAmount : Int
  if (bundle.containsKey("addedItemsAmount")) {
      // An absent key gives 0, matching the constructor default; a bundle holding only
      // addedItemsAmount=3 yields args with 3 and every other field at its default.
      __addedItemsAmount = bundle.getInt("addedItemsAmount")
  } else {
      __addedItemsAmount = 0
  }
  val __showCloseButton : Boolean
  if (bundle.containsKey("showCloseButton")) {
      __showCloseButton = bundle.getBoolean("showCloseButton")
  } else {
      __showCloseButton = true
  }
  val __joinUrl : ShoppingListDeepLink.Join?
  if (bundle.containsKey("joinUrl")) {
      if (Parcelable::class.java.isAssignableFrom(ShoppingListDeepLink.Join::class.java) ||
              Serializable::class.java.isAssignableFrom(ShoppingListDeepLink.Join::class.java)) {
          __joinUrl = bundle.get("joinUrl") as ShoppingListDeepLink.Join?
      } else {
          throw UnsupportedOperationException(ShoppingListDeepLink.Join::class.java.getName() +
                  " must implement Parcelable or Serializable or must be an Enum.")
      }
  } else {
      __joinUrl = null
  }
  val __showAddItems : Boolean
  if (bundle.containsKey("showAddItems")) {
      __showAddItems = bundle.getBoolean("showAddItems")
  } else {
      // Unlike the other two flags, showAddItems defaults to false when missing.
      __showAddItems = false
  }
  val __backgroundColor : ColorResource?
  if (bundle.containsKey("backgroundColor")) {
      if (Parcelable::class.java.isAssignableFrom(ColorResource::class.java) ||
              Serializable::class.java.isAssignableFrom(ColorResource::class.java)) {
          __backgroundColor = bundle.get("backgroundColor") as ColorResource?
      } else {
          throw UnsupportedOperationException(ColorResource::class.java.getName() +
                  " must implement Parcelable or Serializable or must be an Enum.")
      }
  } else {
      __backgroundColor = null
  }
  // Arguments are passed by position, so their order must match the constructor's parameter order.
  return ShoppingListContentFragmentArgs(__isStandalone, __appearance, __addedItemsAmount,
      __showCloseButton, __joinUrl, __showAddItems, __backgroundColor)
}

  }
}
