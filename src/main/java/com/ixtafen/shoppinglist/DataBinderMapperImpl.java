/*
 * Resolves the shopping list module's layout ids to generated data binding classes. A static table
 * turns each of 23 layout ids into a case number from 1 to 23. Both getDataBinder overloads switch
 * on that number, build the binding only when the root's tag names the expected layout, and throw
 * when it names another. The single-view overload handles all 23 cases, while the array overload
 * handles only cases 1, 15, 17 and 19, whose bindings take an array of roots. Ids outside the
 * table return null, so the mappers from collectDependencies can be tried instead.
 */
package com.ixtafen.shoppinglist;

import shoppinglist.LayoutIds;

import app.ui.databinding2.AddItemBinding;
import app.ui.databinding2.CheckedTitleItemBinding;
import app.ui.databinding2.ChainLogoBinding;
import app.ui.databinding2.ColorCardBinding;
import app.ui.databinding2.DialogSelectShoppingListBinding;
import app.ui.databinding2.EditCategoryItemBinding;
import app.ui.databinding2.EditQuantityItemBinding;
import app.ui.databinding2.EditUnitItemBinding;
import app.ui.databinding2.EmptyStateItemBinding;
import app.ui.databinding2.EmptyTextItemBinding;
import app.ui.databinding2.FrameItemBinding;
import app.ui.databinding2.ListRowIncludeBinding;
import app.ui.databinding2.ListSectionBinding;
import app.ui.databinding2.PriceBinding;
import app.ui.databinding2.ProductItemBinding;
import app.ui.databinding2.RadioOptionRowBinding;
import app.ui.databinding2.ShoppingItemBinding;
import app.ui.databinding2.ShoppingItemBinding2;
import app.ui.databinding2.ShoppingListContentBinding;
import app.ui.databinding2.ShoppingListItemActionsBinding;
import app.ui.databinding2.ShoppingListItemDetailBinding;
import app.ui.databinding2.SingleButtonBinding;
import app.ui.databinding2.ToolbarBinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps layout resource id to case number. The capacity 23 equals the entries added below, and
   * absent keys read as 0.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(23);

  static {
    // Numbering begins at 1 because 0 is the not-found value of SparseIntArray.get. The case
    // labels in both getDataBinder overloads must keep these same numbers.
    layoutIds.put(LayoutIds.AMOUNT_SWITCHER_VIEW, 1);
    layoutIds.put(LayoutIds.CHECKED_TITLE_ITEM, 2);
    layoutIds.put(LayoutIds.DIALOG_SELECT_SHOPPING_LIST, 3);
    layoutIds.put(LayoutIds.EDIT_CATEGORY_ITEM, 4);
    layoutIds.put(LayoutIds.EDIT_QUANTITY_ITEM, 5);
    layoutIds.put(LayoutIds.EDIT_UNIT_ITEM, 6);
    layoutIds.put(LayoutIds.EMPTY_STATE_ITEM, 7);
    layoutIds.put(LayoutIds.EMPTY_TEXT_ITEM, 8);
    layoutIds.put(LayoutIds.FRAGMENT_DIALOG_SHOPPING_LISTS_OVERVIEW, 9);
    layoutIds.put(LayoutIds.FRAGMENT_SHOPPING_LIST_ADD_ITEMS, 10);
    layoutIds.put(LayoutIds.FRAGMENT_SHOPPING_LIST_CONTENT, 11);
    layoutIds.put(LayoutIds.FRAGMENT_SHOPPING_LIST_EDIT_ITEM, 12);
    layoutIds.put(LayoutIds.FRAGMENT_SHOPPING_LIST_SHARING, 13);
    layoutIds.put(LayoutIds.POPUP_MENU_TILES_VIEW_ITEM, 14);
    layoutIds.put(LayoutIds.SHOPPING_LIST_ADD_ITEM_TOOLBAR_VIEW, 15);
    layoutIds.put(LayoutIds.SHOPPING_LIST_CATEGORY_ITEM, 16);
    layoutIds.put(LayoutIds.SHOPPING_LIST_CONTENT_TOOLBAR_VIEW, 17);
    layoutIds.put(LayoutIds.SHOPPING_LIST_ITEM_ACTIONS, 18);
    layoutIds.put(LayoutIds.SHOPPING_LIST_OFFER_LABEL_VIEW, 19);
    layoutIds.put(LayoutIds.SHOPPING_LIST_PRODUCT_ITEM, 20);
    layoutIds.put(LayoutIds.SHOPPING_LIST_SUGGESTION_HEADER_ITEM, 21);
    layoutIds.put(LayoutIds.SHOPPING_LIST_SUGGESTION_ITEM, 22);
    layoutIds.put(LayoutIds.SHOPPING_LISTS_ITEM, 23);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Mappers of the libraries and of the core, stores and ui modules, consulted for layout ids
    // this table lacks. The capacity 6 matches the six adds.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.ixtafen.core.arch.DataBinderMapperImpl());
    result.add(new com.ixtafen.core.ui.DataBinderMapperImpl());
    result.add(new com.ixtafen.stores.DataBinderMapperImpl());
    result.add(new com.ixtafen.ui.DataBinderMapperImpl());
    result.add(new dev.chrisbanes.insetter.dbx.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // For example, a layoutId not in the table gives 0, the if is skipped, and the method returns
    // null without touching the view's tag.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The expected tag is the layout name followed by _0. Without a tag the layout cannot be
      // confirmed, so the method throws instead of guessing.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // A known id with a mismatched tag throws IllegalArgumentException with the received tag in
      // the message, e.g. layout/edit_unit_item_0 arriving under case 1.
      switch(localizedLayoutId) {
        case  1: {
          if("layout/amount_switcher_view_0".equals(tag)) {
            // This binding's constructor takes an array of roots, so the single view is wrapped in
            // a one-element array. Cases 15, 17 and 19 do the same, and these four are the only
            // cases the array overload also handles.
            return new ListRowIncludeBinding(bindingComponent, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for amount_switcher_view is invalid. Received: " + tag);
        }
        // Cases 2 through 14, 16, 18 and 20 through 23 pass the single root directly, and none of
        // them appear in the array overload.
        case  2: {
          if("layout/checked_title_item_0".equals(tag)) {
            return new CheckedTitleItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for checked_title_item is invalid. Received: " + tag);
        }
        case  3: {
          if("layout/dialog_select_shopping_list_0".equals(tag)) {
            return new DialogSelectShoppingListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_select_shopping_list is invalid. Received: " + tag);
        }
        case  4: {
          if("layout/edit_category_item_0".equals(tag)) {
            return new EditCategoryItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for edit_category_item is invalid. Received: " + tag);
        }
        case  5: {
          if("layout/edit_quantity_item_0".equals(tag)) {
            return new EditQuantityItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for edit_quantity_item is invalid. Received: " + tag);
        }
        case  6: {
          if("layout/edit_unit_item_0".equals(tag)) {
            return new EditUnitItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for edit_unit_item is invalid. Received: " + tag);
        }
        case  7: {
          if("layout/empty_state_item_0".equals(tag)) {
            return new EmptyStateItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for empty_state_item is invalid. Received: " + tag);
        }
        case  8: {
          if("layout/empty_text_item_0".equals(tag)) {
            return new EmptyTextItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for empty_text_item is invalid. Received: " + tag);
        }
        case  9: {
          if("layout/fragment_dialog_shopping_lists_overview_0".equals(tag)) {
            return new ListSectionBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_shopping_lists_overview is invalid. Received: " + tag);
        }
        case  10: {
          if("layout/fragment_shopping_list_add_items_0".equals(tag)) {
            return new AddItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_shopping_list_add_items is invalid. Received: " + tag);
        }
        case  11: {
          if("layout/fragment_shopping_list_content_0".equals(tag)) {
            return new ShoppingListContentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_shopping_list_content is invalid. Received: " + tag);
        }
        case  12: {
          if("layout/fragment_shopping_list_edit_item_0".equals(tag)) {
            return new ShoppingListItemDetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_shopping_list_edit_item is invalid. Received: " + tag);
        }
        case  13: {
          if("layout/fragment_shopping_list_sharing_0".equals(tag)) {
            return new ShoppingListItemActionsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_shopping_list_sharing is invalid. Received: " + tag);
        }
        case  14: {
          if("layout/popup_menu_tiles_view_item_0".equals(tag)) {
            return new ProductItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for popup_menu_tiles_view_item is invalid. Received: " + tag);
        }
        case  15: {
          if("layout/shopping_list_add_item_toolbar_view_0".equals(tag)) {
            // Wrapped like case 1, whereas the array overload's case 15 passes the caller's array
            // through as given.
            return new SingleButtonBinding(bindingComponent, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for shopping_list_add_item_toolbar_view is invalid. Received: " + tag);
        }
        case  16: {
          if("layout/shopping_list_category_item_0".equals(tag)) {
            return new PriceBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for shopping_list_category_item is invalid. Received: " + tag);
        }
        case  17: {
          if("layout/shopping_list_content_toolbar_view_0".equals(tag)) {
            return new ToolbarBinding(bindingComponent, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for shopping_list_content_toolbar_view is invalid. Received: " + tag);
        }
        case  18: {
          if("layout/shopping_list_item_actions_0".equals(tag)) {
            return new ShoppingItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for shopping_list_item_actions is invalid. Received: " + tag);
        }
        case  19: {
          if("layout/shopping_list_offer_label_view_0".equals(tag)) {
            return new ChainLogoBinding(bindingComponent, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for shopping_list_offer_label_view is invalid. Received: " + tag);
        }
        case  20: {
          if("layout/shopping_list_product_item_0".equals(tag)) {
            return new ShoppingItemBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for shopping_list_product_item is invalid. Received: " + tag);
        }
        case  21: {
          if("layout/shopping_list_suggestion_header_item_0".equals(tag)) {
            return new FrameItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for shopping_list_suggestion_header_item is invalid. Received: " + tag);
        }
        case  22: {
          if("layout/shopping_list_suggestion_item_0".equals(tag)) {
            return new ColorCardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for shopping_list_suggestion_item is invalid. Received: " + tag);
        }
        case  23: {
          if("layout/shopping_lists_item_0".equals(tag)) {
            // This is the last entry of the table. A new layout needs both a put above with the
            // next number, 24, and a matching case here.
            return new RadioOptionRowBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for shopping_lists_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not in the table, since every known case either returns or
    // throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same lookup as the single-view overload, so an unknown id returns null here too.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is checked; the other roots in the array reach the binding
      // unchecked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Known ids without a case here fall out of the switch and return null rather than throwing,
      // e.g. case 2 for CHECKED_TITLE_ITEM.
      switch(localizedLayoutId) {
        case  1: {
          if("layout/amount_switcher_view_0".equals(tag)) {
            // The array is passed as given rather than wrapped, unlike case 1 of the single-view
            // overload.
            return new ListRowIncludeBinding(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for amount_switcher_view is invalid. Received: " + tag);
        }
        case  15: {
          // Any tag on views[0] other than layout/shopping_list_add_item_toolbar_view_0 throws.
          if("layout/shopping_list_add_item_toolbar_view_0".equals(tag)) {
            return new SingleButtonBinding(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for shopping_list_add_item_toolbar_view is invalid. Received: " + tag);
        }
        case  17: {
          if("layout/shopping_list_content_toolbar_view_0".equals(tag)) {
            return new ToolbarBinding(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for shopping_list_content_toolbar_view is invalid. Received: " + tag);
        }
        // Mirrors case 19 of the single-view overload, so ChainLogoBinding checks the same tag in
        // both overloads.
        case  19: {
          if("layout/shopping_list_offer_label_view_0".equals(tag)) {
            return new ChainLogoBinding(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for shopping_list_offer_label_view is invalid. Received: " + tag);
        }
      }
    }
    // Null here also covers a known id whose case is absent from this switch.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Binds by layout id only: a tag alone names no layout here.
    return 0;
  }

  @Override
  public String convertBrIdToString(int id) {
    // This mapper keeps no BR name table, so every id maps to null.
    return null;
  }
}
