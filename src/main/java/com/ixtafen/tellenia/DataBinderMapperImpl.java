/*
 * Picks the data-binding class for six stamp-card layouts and lists six other mappers this one
 * depends on. getDataBinder turns the layout id into an index from 1 to 6 through layoutIdMap. It
 * then checks the root view's tag against the expected "layout/<name>_0" string before building
 * the binding. Unregistered ids give null, and a missing or mismatched tag throws.
 */
package com.ixtafen.tellenia;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import tellenia.ui.LayoutResources;

import app.ui.binding3.BubbleEmptyStateBinding;
import app.ui.binding3.CardItemBindingImpl;
import app.ui.binding3.ChainCardBinding;
import app.ui.binding3.ChainsToolbarBindingImpl;
import app.ui.binding3.ListScreenBinding;
import app.ui.binding3.TabbedPagerScreenBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  // Maps layout resource ids to the index used in the switch below.
  private static final SparseIntArray layoutIdMap = new SparseIntArray(6);

  static {
    // Each index here must have a matching case in getDataBinder. An index without a case falls
    // through the switch and returns null.
    DataBinderMapperImpl.layoutIdMap.put(LayoutResources.stamp_card_chain_item, 1);
    DataBinderMapperImpl.layoutIdMap.put(LayoutResources.stamp_card_details_screen, 2);
    DataBinderMapperImpl.layoutIdMap.put(LayoutResources.stamp_card_item, 3);
    DataBinderMapperImpl.layoutIdMap.put(LayoutResources.stamp_cards_by_chain_overview_screen, 4);
    DataBinderMapperImpl.layoutIdMap.put(LayoutResources.stamp_cards_list_screen, 5);
    DataBinderMapperImpl.layoutIdMap.put(LayoutResources.stamp_cards_overview_screen, 6);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 6 matches the six mappers added below.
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
    // SparseIntArray.get returns 0 for a key it doesn't hold, so any layout id not registered
    // above gets index 0. It then skips the tag check entirely and returns null.
    int localizedLayoutId = DataBinderMapperImpl.layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is checked before the switch, so a registered layout whose root view has no tag
      // throws before any case is chosen.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only its exact "_0" tag. Any other value, such as the right name ending
      // in "_1", throws IllegalArgumentException naming the layout and the received tag.
      switch(localizedLayoutId) {
        case  1: {
          if("layout/stamp_card_chain_item_0".equals(tag)) {
            return new CardItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for stamp_card_chain_item is invalid. Received: " + tag);
        }
        case  2: {
          if("layout/stamp_card_details_screen_0".equals(tag)) {
            return new ChainsToolbarBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for stamp_card_details_screen is invalid. Received: " + tag);
        }
        case  3: {
          if("layout/stamp_card_item_0".equals(tag)) {
            return new ChainCardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for stamp_card_item is invalid. Received: " + tag);
        }
        case  4: {
          if("layout/stamp_cards_by_chain_overview_screen_0".equals(tag)) {
            return new ListScreenBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for stamp_cards_by_chain_overview_screen is invalid. Received: " + tag);
        }
        case  5: {
          if("layout/stamp_cards_list_screen_0".equals(tag)) {
            return new BubbleEmptyStateBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for stamp_cards_list_screen is invalid. Received: " + tag);
        }
        case  6: {
          if("layout/stamp_cards_overview_screen_0".equals(tag)) {
            return new TabbedPagerScreenBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for stamp_cards_overview_screen is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids that are absent from layoutIdMap, since every index from 1 to 6
    // either returns or throws above.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Only the first view's tag is checked. Even for a registered layout with a tag, this form
    // ends at return null, since no case here builds a binding from several views.
    int localizedLayoutId = DataBinderMapperImpl.layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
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
    // Gives no name for any BR id.
    return null;
  }
}
