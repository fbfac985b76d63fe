/*
 * Maps the store finder's layout resource ids to the binding classes that data binding creates for
 * them. A static table turns a resource id into a small local index. getDataBinder switches on
 * that index, checks the root view's layout tag and builds the binding. The merge-rooted chain
 * card goes through the array overload instead. Unknown ids return null, and collectDependencies
 * names the base adapters' and stores module's mappers so that their layouts resolve too.
 */
package com.ixtafen.storefinder;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.databinding.ChainCardBindingImpl;
import app.databinding.ChainDetailBinding;
import app.databinding.ChainItemBinding2;
import app.databinding.ChainItemBindingImpl;
import app.databinding.ListScreenBindingImpl;
import app.databinding.StoreFinderMapBinding;
import app.databinding.TitleItemBindingImpl;
import com.pelnoren.store.R;

/**
 * The store finder module's binder mapper: the map, its marker info window, the chain filter with its
 * rows, and the store details with their opening hours.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indices start at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder reads 0 as "not ours".
   */
  private static final int LAYOUT_STOREFINDERMAP = 1;

  private static final int LAYOUT_STOREMARKERINFO = 2;

  private static final int LAYOUT_LISTSCREEN = 3;

  private static final int LAYOUT_STOREFINDERCHAINITEM = 4;

  private static final int LAYOUT_DETAILSCREEN = 5;

  private static final int LAYOUT_OPENINGHOURSDETAILITEM = 6;

  private static final int LAYOUT_CHAINCARD = 7;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.store_finder_map, LAYOUT_STOREFINDERMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.store_marker_info, LAYOUT_STOREMARKERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_screen, LAYOUT_LISTSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.storefinder_chain_item, LAYOUT_STOREFINDERCHAINITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.detail_screen, LAYOUT_DETAILSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.opening_hours_detail_item, LAYOUT_OPENINGHOURSDETAILITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chain_card, LAYOUT_CHAINCARD);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Example: an id from another module is absent from the table, so get yields 0 and the method
    // falls through to return null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A root without a tag cannot be checked against the expected layout tag, so it fails here
      // at once.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_STOREFINDERMAP: {
          // A tag other than the expected one means the view and the layout id disagree, so the
          // method throws rather than bind the wrong class.
          if ("layout/store_finder_map_0".equals(tag)) {
            return new StoreFinderMapBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for store_finder_map is invalid. Received: " + tag);
        }
        case  LAYOUT_STOREMARKERINFO: {
          if ("layout/store_marker_info_0".equals(tag)) {
            // The binding class names don't follow the layout names: store_marker_info binds
            // ChainItemBinding2, and detail_screen and opening_hours_detail_item below follow the
            // same pattern.
            return new ChainItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for store_marker_info is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTSCREEN: {
          if ("layout/list_screen_0".equals(tag)) {
            return new ListScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_STOREFINDERCHAINITEM: {
          if ("layout/storefinder_chain_item_0".equals(tag)) {
            return new ChainItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for storefinder_chain_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DETAILSCREEN: {
          if ("layout/detail_screen_0".equals(tag)) {
            return new ChainDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for detail_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_OPENINGHOURSDETAILITEM: {
          if ("layout/opening_hours_detail_item_0".equals(tag)) {
            return new TitleItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for opening_hours_detail_item is invalid. Received: " + tag);
        }
      }
    }
    // The chain_card index also ends up here, because it has no case in the switch. A single view
    // of that layout gets null, and the layout is bound only through the View[] overload.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The store card is a merge layout: its roots come as an array, the first one tagged with the layout.
    if (views == null || views.length == 0 || INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) != LAYOUT_CHAINCARD) return null;
    if ("layout/chain_card_0".equals(views[0].getTag())) {
      return new ChainCardBindingImpl(component, views);
    }
    // An array whose first root carries a different tag throws, even though the layout id matched.
    throw new IllegalArgumentException("The tag for chain_card is invalid. Received: " + views[0].getTag());
  }

  @Override
  public int getLayoutId(String tag) {
    // There is no tag-to-id lookup here; the method always answers 0.
    return 0;
  }

  @Override
  public String convertBrIdToString(int id) {
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Pulls in the stores module's mapper so its layouts resolve alongside these; that mapper
    // names the base adapters' mapper again.
    result.add(new com.ixtafen.stores.DataBinderMapperImpl());
    return result;
  }
}
