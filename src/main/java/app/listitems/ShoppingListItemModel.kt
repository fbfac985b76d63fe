/*
 * Wraps one ShoppingListItem as a bindable row model for list or tile layout. Display values are
 * computed once from the item at construction. Only amount, through the bindable delegate, and the
 * swipe flag change afterwards. Offer labels, category images and every user action go out through
 * the constructor's callbacks. Each callback gets the wrapped item, and a click also carries the
 * current amount. isSameItemAs compares the fields that affect the row so the list can tell
 * whether it must be redrawn.
 */
package app.listitems

import app.amount.AmountActionHub
import app.amount.AmountItemViewModel
import app.format.formatAmount
import app.model.color.DrawableResource
import app.observable.bindable
import app.ui.ColorRes
import com.ixtafen.core.resources.TextResource
import com.ixtafen.core.resources.TextResourceBuilder
import com.ixtafen.shoppinglist.OfferLabel
import com.ixtafen.shoppinglist.domain.models.ShoppingListItemState
import com.ixtafen.stores.domain.Chain
import io.reactivex.Observable
import listadapter.DiffItem
import shoppinglist.ResStrings
import shoppinglist.StateConfig
import shoppinglist.model.ShoppingListItem

class ShoppingListItemModel(
  private val isTileView: Boolean,
  amountActionState: Observable<AmountActionHub.ActionState>,
  private val shoppingListItem: ShoppingListItem,
  private val chain: Chain?,
  private val getCategoryImageUrl: (Long) -> String,
  private val getOfferLabel: (ShoppingListItem, Chain?) -> OfferLabel?,
  private val getSimpleOfferLabel: (ShoppingListItem) -> DrawableResource,
  private val onItemChecked: (ShoppingListItem) -> Unit,
  private val onItemSwipe: (ShoppingListItem) -> Unit,
  private val onUndoClick: (ShoppingListItem) -> Unit,
  private val onItemClick: (ShoppingListItem) -> Unit,
  private val onOfferClick: (ShoppingListItem) -> Unit,
  private val onRemoveOfferClick: (ShoppingListItem) -> Unit,
  onAmountChanged: (Long, Int) -> Unit,
  onStateChanged: (Long, Boolean) -> Unit
) : AmountItemViewModel(isTileView, amountActionState, onAmountChanged, onStateChanged),Recyclable {

  override val id = shoppingListItem.id
  val name = shoppingListItem.name
  /**
   * Empty when the item has no quantity, which hides the amount-with-unit text.
   */
  private val amountText = shoppingListItem.quantity?.formatAmount() ?: ""
  private val unit = shoppingListItem.unit?.name ?: ""
  /**
   * Any state other than CHECKED counts as unchecked.
   */
  private val checked = shoppingListItem.state == ShoppingListItemState.CHECKED
  private val unchecked = !checked
  private val iconRes = if (checked) ColorRes.item_checked else ColorRes.item_unchecked
  /**
   * 1 for tile layout, 2 for list layout.
   */
  private val viewType = if (isTileView) 1 else 2
  private val hasNote = shoppingListItem.undoable
  private val noNote = !hasNote

  /**
   * Starts at the item's stored amount and is updated through the amount controls. Changes are
   * announced under the StateConfig.amount binding id.
   */
  override var amount by bindable(shoppingListItem.amount, StateConfig.amount)

  /**
   * Set only by notifySwipe. It is part of the item comparison, so a swiped model never matches an
   * unswiped copy of the same data.
   */
  private var swiped: Boolean = false

  private fun isOfferActive() = shoppingListItem.offer?.isActive ?: false
  /**
   * Both parts are needed. For example, a quantity with no unit gives false.
   */
  private fun hasAmountText() = amountText.isNotEmpty() && unit.isNotEmpty()

  private fun getCategoryName(): String? {
    return shoppingListItem.product?.imageUrl
  }

  /**
   * Uses the product's image URL when present and otherwise asks the callback using the category
   * id.
   */
  fun getCategoryDisplayName(): String {
    return getCategoryName()
      ?: getCategoryImageUrl(shoppingListItem.categoryId)
  }

  fun getSimpleOfferLabel(): DrawableResource = getSimpleOfferLabel.invoke(shoppingListItem)

  fun getOfferLabel(): OfferLabel? = getOfferLabel.invoke(shoppingListItem, chain)

  /**
   * Tile example: amount 3, quantity "2", unit "kg" gives amount_count(3), a space, then
   * amount_with_unit("2", "kg"). A list row with no unit gives an empty list.
   */
  fun buildSummaryText(): TextResource {
    val b = TextResourceBuilder()
    
    if (isTileView) {
      b.add(TextResource.ofString(ResStrings.amount_count, amount))
      b.add(TextResource.ofText(" "))
    }
    if (hasAmountText()) {
      b.add(TextResource.ofString(ResStrings.amount_with_unit, amountText, unit))
    }

    return TextResource.ofList(b.getResources())
  }

  fun getIconRes() = iconRes
  fun getViewType() = viewType
  fun isChecked() = checked
  fun isNoNote() = noNote
  fun isNoteVisible() = hasNote
  fun isSwipeEnabled() = false

  /**
   * Only list rows show it, and only when a label exists. The offer must also be active, or the
   * item unchecked, or undoable. A checked, non-undoable item with an inactive offer shows
   * nothing.
   */
  fun shouldShowOffer() = getOfferLabel() != null
      && (!isTileView)
      && (isOfferActive() || unchecked || hasNote)

  fun isSimpleOfferVisibleInTile() = getSimpleOfferLabel().isPresent && isTileView

  fun isTileView() = isTileView
  fun showsText() = hasAmountText() || isTileView

  fun notifyItemChecked() = onItemChecked(shoppingListItem)
  /**
   * Passes the current bindable amount, which may differ from the amount stored in the item.
   */
  fun notifyItemClick() = onItemClick(shoppingListItem.copy(amount = amount))
  /**
   * An inactive offer and no offer at all both go to the remove callback.
   */
  fun notifyOfferClick() {
    if (shoppingListItem.offer?.isActive == true) onOfferClick(shoppingListItem) else onRemoveOfferClick(shoppingListItem)
  }
  fun notifySwipe() {
    swiped = true
    onItemSwipe(shoppingListItem)
  }

  fun notifyUndoClick() = onUndoClick(shoppingListItem)
  /**
   * Amount only counts in tile view, where the summary shows it.
   */
  override fun isSameItemAs(other: DiffItem) = other is ShoppingListItemModel &&
      isTileView == other.isTileView &&
      (!isTileView || amount == other.amount) &&
      id == other.id &&
      name == other.name &&
      shoppingListItem.categoryId == other.shoppingListItem.categoryId &&
      amountText == other.amountText &&
      unit == other.unit &&
      swiped == other.swiped &&
      checked == other.checked &&
      hasNote == other.hasNote &&
      unchecked == other.unchecked &&
      noNote == other.noNote &&
      buildSummaryText().equals(other.buildSummaryText()) &&
      shoppingListItem.offer == other.shoppingListItem.offer
  /**
   * Fixed at 1 for every item.
   */
  override val minAmount get() = 1

  /** Only unchecked items change their amount. */
  override val isEnabled get() = unchecked

}
