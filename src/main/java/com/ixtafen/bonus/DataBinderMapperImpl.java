/*
 * Turns a layout resource id plus an inflated root view into the matching data-binding object for
 * sixteen bonus layouts. A static SparseIntArray maps each resource id to a private index from 1
 * to 16. getDataBinder switches on that index, checks the root view's tag against the tag string
 * expected for that layout, and builds the binding class paired with it. Ids not in the table
 * yield null, so other mappers, such as those listed by collectDependencies, can handle them. The
 * table is filled once in the static initializer and is only read after that.
 */
package com.ixtafen.bonus;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import bonusids.BonusBindingIds;

import app.bonus.databinding.BonusExpiryListBindingImpl;
import app.bonus.databinding.BonusOverviewBinding;
import app.bonus.databinding.BubbleListSheetBinding;
import app.bonus.databinding.BubbleListToolbarBinding;
import app.bonus.databinding.FreemiumOverviewBindingImpl;
import app.bonus.databinding.ImageTextItemBinding;
import app.bonus.databinding.MemberListBinding;
import app.bonus.databinding.MoneyLinkItemBinding;
import app.bonus.databinding.PartnerHistoryBinding;
import app.bonus.databinding.ProgressCardBinding;
import app.bonus.databinding.ProgressMoneyItemBindingImpl;
import app.bonus.databinding.TextResourceMoneyBinding;
import app.bonus.databinding.TextResourcePairBinding;
import app.bonus.databinding.TitleListBinding;
import app.bonus.databinding.TitleSubtitleBindingImpl;
import app.bonus.databinding.ToolbarBubbleListBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Private indices start at 1 because SparseIntArray.get returns 0 for an absent key, so the
   * later test for a value greater than 0 separates known layouts from unknown ones. Adding a
   * layout needs an unused positive index here, a put in the static block below and a matching
   * case in getDataBinder.
   */
  private static final int LAYOUT_BONUSBENEFITITEM = 1;

  private static final int LAYOUT_BONUSBENEFITSLISTITEM = 2;

  private static final int LAYOUT_BONUSBYCATEGORYITEM = 3;

  private static final int LAYOUT_BONUSBYMONTHITEM = 4;

  private static final int LAYOUT_BONUSEXPIRYITEM = 5;

  private static final int LAYOUT_BONUSEXPIRYVIEW = 6;

  private static final int LAYOUT_BONUSFREEMIUMSCREEN = 7;

  private static final int LAYOUT_BONUSHEADERITEM = 8;

  private static final int LAYOUT_BONUSHISTORYSCREEN = 9;

  private static final int LAYOUT_BONUSINFOITEM = 10;

  private static final int LAYOUT_BONUSOVERVIEWSCREEN = 11;

  private static final int LAYOUT_BONUSPARTNERHISTORYSCREEN = 12;

  private static final int LAYOUT_BONUSPROGRESSINFOFRAGMENT = 13;

  private static final int LAYOUT_BONUSSEGMENTATIONFREEMIUMOVERVIEWSCREEN = 14;

  private static final int LAYOUT_BONUSSEGMENTATIONOVERVIEWSCREEN = 15;

  private static final int LAYOUT_LISTITEMBONUSPROGRESS = 16;

  // Maps layout resource ids to this module's local layout indices.
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(16);

  static {
    // Keys come from BonusBindingIds and values are the indices above. The initial capacity of 16
    // equals the number of puts, so the array need not grow. Putting the same key twice would
    // silently replace the earlier index.
    INTERNAL_LAYOUT_ID_LOOKUP.put(BonusBindingIds.bonusBenefitItem, LAYOUT_BONUSBENEFITITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(BonusBindingIds.bonusBenefitsListItem, LAYOUT_BONUSBENEFITSLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(BonusBindingIds.bonusByCategoryItem, LAYOUT_BONUSBYCATEGORYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(BonusBindingIds.bonusByMonthItem, LAYOUT_BONUSBYMONTHITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(BonusBindingIds.bonusExpiryItem, LAYOUT_BONUSEXPIRYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(BonusBindingIds.bonusExpiryView, LAYOUT_BONUSEXPIRYVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(BonusBindingIds.bonusFreemiumScreen, LAYOUT_BONUSFREEMIUMSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(BonusBindingIds.bonusHeaderItem, LAYOUT_BONUSHEADERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(BonusBindingIds.bonusHistoryScreen, LAYOUT_BONUSHISTORYSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(BonusBindingIds.bonusInfoItem, LAYOUT_BONUSINFOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(BonusBindingIds.bonusOverviewScreen, LAYOUT_BONUSOVERVIEWSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(BonusBindingIds.bonusPartnerHistoryScreen, LAYOUT_BONUSPARTNERHISTORYSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(BonusBindingIds.bonusProgressInfoFragment, LAYOUT_BONUSPROGRESSINFOFRAGMENT);
    // This line and the next use the jalteVex ids as keys, yet map them to the segmentation
    // indices, so the switch expects the bonus_segmentation tags for these two ids.
    INTERNAL_LAYOUT_ID_LOOKUP.put(BonusBindingIds.jalteVexFreemiumOverviewScreen, LAYOUT_BONUSSEGMENTATIONFREEMIUMOVERVIEWSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(BonusBindingIds.jalteVexOverviewScreen, LAYOUT_BONUSSEGMENTATIONOVERVIEWSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(BonusBindingIds.listItemBonusProgress, LAYOUT_LISTITEMBONUSPROGRESS);
  }

  /**
   * Resolves the binding in three steps: table lookup, null-tag check, then an exact tag match in
   * the chosen case. Example: a layoutId equal to BonusBindingIds.bonusHeaderItem gives index 8,
   * and a root tagged "layout/bonus_header_item_0" yields a MoneyLinkItemBinding. The same id with
   * any other non-null tag throws IllegalArgumentException naming the received tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // An index of 0 means the id is not one of this module's layouts. The method then falls
    // through to return null without reading the view, so a view with no tag is rejected only for
    // known layouts.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Checked before the switch so that a missing tag gets its own error. Without it,
      // String.equals(null) would return false and the per-layout invalid-tag message would be
      // thrown instead.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case pairs a layout with a binding class whose name need not match the layout's name,
      // such as bonus_benefit_item with ImageTextItemBinding. The pairing is recorded only here,
      // so renaming either side means editing this case.
      switch(localizedLayoutId) {
        case  LAYOUT_BONUSBENEFITITEM: {
          if ("layout/bonus_benefit_item_0".equals(tag)) {
            return new ImageTextItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for bonus_benefit_item is invalid. Received: " + tag);
        }
        case  LAYOUT_BONUSBENEFITSLISTITEM: {
          if ("layout/bonus_benefits_list_item_0".equals(tag)) {
            return new TitleListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for bonus_benefits_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_BONUSBYCATEGORYITEM: {
          if ("layout/bonus_by_category_item_0".equals(tag)) {
            return new TextResourcePairBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for bonus_by_category_item is invalid. Received: " + tag);
        }
        case  LAYOUT_BONUSBYMONTHITEM: {
          if ("layout/bonus_by_month_item_0".equals(tag)) {
            return new ProgressMoneyItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bonus_by_month_item is invalid. Received: " + tag);
        }
        // This case and the next build their bindings from a one-element View array, the same
        // constructor form that the View[] overload uses for these two layouts.
        case  LAYOUT_BONUSEXPIRYITEM: {
          if ("layout/bonus_expiry_item_0".equals(tag)) {
            return new TextResourceMoneyBinding(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for bonus_expiry_item is invalid. Received: " + tag);
        }
        case  LAYOUT_BONUSEXPIRYVIEW: {
          if ("layout/bonus_expiry_view_0".equals(tag)) {
            return new BonusExpiryListBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for bonus_expiry_view is invalid. Received: " + tag);
        }
        case  LAYOUT_BONUSFREEMIUMSCREEN: {
          if ("layout/bonus_freemium_screen_0".equals(tag)) {
            return new FreemiumOverviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bonus_freemium_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_BONUSHEADERITEM: {
          if ("layout/bonus_header_item_0".equals(tag)) {
            return new MoneyLinkItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for bonus_header_item is invalid. Received: " + tag);
        }
        case  LAYOUT_BONUSHISTORYSCREEN: {
          if ("layout/bonus_history_screen_0".equals(tag)) {
            return new ToolbarBubbleListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for bonus_history_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_BONUSINFOITEM: {
          if ("layout/bonus_info_item_0".equals(tag)) {
            return new TitleSubtitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bonus_info_item is invalid. Received: " + tag);
        }
        case  LAYOUT_BONUSOVERVIEWSCREEN: {
          if ("layout/bonus_overview_screen_0".equals(tag)) {
            return new BonusOverviewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for bonus_overview_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_BONUSPARTNERHISTORYSCREEN: {
          if ("layout/bonus_partner_history_screen_0".equals(tag)) {
            return new PartnerHistoryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for bonus_partner_history_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_BONUSPROGRESSINFOFRAGMENT: {
          if ("layout/bonus_progress_info_fragment_0".equals(tag)) {
            return new MemberListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for bonus_progress_info_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_BONUSSEGMENTATIONFREEMIUMOVERVIEWSCREEN: {
          if ("layout/bonus_segmentation_freemium_overview_screen_0".equals(tag)) {
            return new BubbleListToolbarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for bonus_segmentation_freemium_overview_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_BONUSSEGMENTATIONOVERVIEWSCREEN: {
          if ("layout/bonus_segmentation_overview_screen_0".equals(tag)) {
            return new BubbleListSheetBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for bonus_segmentation_overview_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMBONUSPROGRESS: {
          if ("layout/list_item_bonus_progress_0".equals(tag)) {
            return new ProgressCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_bonus_progress is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids missing from the lookup table, since every known index has a case that
    // either returns or throws.
    return null;
  }

  /**
   * Handles a group of root views, and the tag is read from the first view only. A null or empty
   * array returns null before any lookup.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // For a known layout, views[0] must not be null, because its tag is read directly.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Only bonus_expiry_item and bonus_expiry_view have cases here. The other fourteen known
      // layouts drop out of the switch and reach the final return null, whereas the single-view
      // overload builds all sixteen.
      switch(localizedLayoutId) {
        case  LAYOUT_BONUSEXPIRYITEM: {
          if ("layout/bonus_expiry_item_0".equals(tag)) {
            return new TextResourceMoneyBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for bonus_expiry_item is invalid. Received: " + tag);
        }
        case  LAYOUT_BONUSEXPIRYVIEW: {
          if ("layout/bonus_expiry_view_0".equals(tag)) {
            return new BonusExpiryListBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for bonus_expiry_view is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * Lists the mappers of the modules these layouts rely on, in a fresh ArrayList sized for its six
   * entries, with new instances created on every call. Layout ids this class returns null for can
   * then be resolved by those mappers.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.ixtafen.core.arch.DataBinderMapperImpl());
    result.add(new com.ixtafen.core.ui.DataBinderMapperImpl());
    result.add(new com.ixtafen.statements.DataBinderMapperImpl());
    result.add(new com.ixtafen.ui.DataBinderMapperImpl());
    result.add(new dev.chrisbanes.insetter.dbx.DataBinderMapperImpl());
    return result;
  }

  @Override
  public int getLayoutId(String tag) {
    // Binds by layout id only: a tag alone names no layout here.
    return 0;
  }

  /**
   * Returns null for every id, so this mapper turns no BR id into a name.
   */
  @Override
  public String convertBrIdToString(int id) {
    return null;
  }
}
