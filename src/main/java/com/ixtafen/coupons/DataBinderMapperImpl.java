/*
 * Maps nineteen layout resource ids for the coupon and offer screens to their ViewDataBinding
 * classes. The static table converts a resource id into a local index from 1 to 19. getDataBinder
 * switches on that index, requires the root view's tag to equal "layout/<name>_0", and builds the
 * binding, throwing if the tag is missing or does not match. The View[] overload serves only the
 * activated_offers_screen layout. Any id outside the table gives null, so the mappers returned by
 * collectDependencies, including the core ui mapper, can be asked instead.
 */
package com.ixtafen.coupons;

import app.ui.binding.OffersBinding;
import app.ui.binding.ScreenBinding;
import app.ui.binding.ActivatedOffersScreenBinding;
import app.ui.binding.BubbleListBindingImpl;
import app.ui.binding.ToolbarContainerBindingImpl;
import app.ui.binding.FooterActionBindingImpl;
import app.ui.binding.ItemListBindingImpl;
import app.ui.binding.ChainCardBinding;
import app.ui.binding.TextCardBinding;
import app.ui.binding.RecyclerListBinding;
import app.ui.binding.PriceItemBinding;
import app.ui.binding.ChainSelectItemBinding;
import app.ui.binding.ChainDetailBindingImpl;
import app.ui.binding.ToolbarScreenBindingImpl;
import app.ui.binding.TitleTextBindingImpl;
import app.ui.binding.CouponItemBindingImpl;
import app.ui.binding.SummaryBinding;
import app.ui.binding.ChainDetailBindingImpl2;
import app.ui.binding.ListBindingImpl;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.coupon.LayoutIds;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Maps resource id to local index; indices run from 1 to 19 in the order the layouts are put,
   * and a missing id reads as 0.
   */
  private static final SparseIntArray layoutIds;

  static {
    // Initial capacity 19 gives one slot for each put below.
    SparseIntArray tmpArray = new SparseIntArray(19);
    tmpArray.put(LayoutIds.activated_coupon_category_item, 1);
    tmpArray.put(LayoutIds.activated_coupon_item, 2);
    tmpArray.put(LayoutIds.activated_coupon_placeholder_item, 3);
    tmpArray.put(LayoutIds.activated_offers_screen, 4);
    tmpArray.put(LayoutIds.campaign_item, 5);
    tmpArray.put(LayoutIds.chain_item, 6);
    tmpArray.put(LayoutIds.coupon_details_content, 7);
    tmpArray.put(LayoutIds.coupon_details_screen, 8);
    tmpArray.put(LayoutIds.coupon_group_title, 9);
    tmpArray.put(LayoutIds.coupon_item, 10);
    tmpArray.put(LayoutIds.coupon_price_tag, 11);
    tmpArray.put(LayoutIds.coupon_unwrap_screen, 12);
    tmpArray.put(LayoutIds.coupons_list_screen, 13);
    tmpArray.put(LayoutIds.offer_section_list_item, 14);
    tmpArray.put(LayoutIds.offers_by_chain_overview_screen, 15);
    tmpArray.put(LayoutIds.offers_overview_screen, 16);
    tmpArray.put(LayoutIds.offers_sectional_list_screen, 17);
    tmpArray.put(LayoutIds.rewards_overview_screen, 18);
    tmpArray.put(LayoutIds.ticket_selection_screen, 19);
    layoutIds = tmpArray;
  }
  
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Six dependency mappers are added, including the core ui mapper that resolves the dialog and
    // pin code layouts; capacity 6 matches that count.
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
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // A 0 result from SparseIntArray.get means the id is not one of these layouts, and control
    // skips straight to the null return.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Checked before the switch, so a mapped layout with an untagged root throws
      // RuntimeException instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Example: for coupon_item the table gives 10 and the tag must be "layout/coupon_item_0", in
      // which case a CouponItemBindingImpl wrapping the view is returned; a tag of
      // "layout/coupon_item_1" throws IllegalArgumentException instead.
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/activated_coupon_category_item_0".equals(tag)) {
            return new ItemListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activated_coupon_category_item is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/activated_coupon_item_0".equals(tag)) {
            return new ChainCardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activated_coupon_item is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/activated_coupon_placeholder_item_0".equals(tag)) {
            return new TextCardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activated_coupon_placeholder_item is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/activated_offers_screen_0".equals(tag)) {
            // Only this case wraps the single view in a one-element array, because its binding
            // constructor takes View[]; it is also the only layout the View[] overload accepts.
            return new RecyclerListBinding(bindingComponent, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for activated_offers_screen is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/campaign_item_0".equals(tag)) {
            return new PriceItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for campaign_item is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/chain_item_0".equals(tag)) {
            return new ChainSelectItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for chain_item is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/coupon_details_content_0".equals(tag)) {
            // Index 7 uses ChainDetailBindingImpl while coupon_unwrap_screen at 12 uses
            // ChainDetailBindingImpl2, so these two layouts are told apart by their ids and tags,
            // not by binding class name.
            return new ChainDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for coupon_details_content is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/coupon_details_screen_0".equals(tag)) {
            return new ToolbarScreenBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for coupon_details_screen is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/coupon_group_title_0".equals(tag)) {
            return new TitleTextBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for coupon_group_title is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/coupon_item_0".equals(tag)) {
            return new CouponItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for coupon_item is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/coupon_price_tag_0".equals(tag)) {
            return new SummaryBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for coupon_price_tag is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/coupon_unwrap_screen_0".equals(tag)) {
            return new ChainDetailBindingImpl2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for coupon_unwrap_screen is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/coupons_list_screen_0".equals(tag)) {
            return new ListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for coupons_list_screen is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/offer_section_list_item_0".equals(tag)) {
            return new OffersBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for offer_section_list_item is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/offers_by_chain_overview_screen_0".equals(tag)) {
            return new ScreenBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for offers_by_chain_overview_screen is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/offers_overview_screen_0".equals(tag)) {
            return new ActivatedOffersScreenBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for offers_overview_screen is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/offers_sectional_list_screen_0".equals(tag)) {
            return new BubbleListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for offers_sectional_list_screen is invalid. Received: " + tag);
        }
        case  18: {
          if ("layout/rewards_overview_screen_0".equals(tag)) {
            return new ToolbarContainerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for rewards_overview_screen is invalid. Received: " + tag);
        }
        case  19: {
          if ("layout/ticket_selection_screen_0".equals(tag)) {
            return new FooterActionBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for ticket_selection_screen is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for unmapped ids; for a mapped id, every case ends in either a return or a
    // throw.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Guards views[0] below: null or empty input returns null without reading the table.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag decides the match.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Only index 4 is handled here. Any other mapped index, such as coupon_item at 10, passes
      // the tag check and then returns null.
      switch(localizedLayoutId) {
        case  4: {
          if ("layout/activated_offers_screen_0".equals(tag)) {
            return new RecyclerListBinding(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for activated_offers_screen is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Binds by layout id only: a tag alone names no layout here.
    return 0;
  }

  @Override
  public String convertBrIdToString(int id) {
    // This mapper resolves no BR field names, so every id gives null.
    return null;
  }
}
