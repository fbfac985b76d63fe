/*
 * Resolves layout resource ids from CheckInLayout to binding objects for two fragment layouts, and
 * lists the other modules' mappers this one depends on. getDataBinder turns the layout id into a
 * local index through INTERNAL_LAYOUT_ID_LOOKUP. For a known id, the root view's tag must match
 * one expected string before the binding is built. The lookup is filled once in the static
 * initializer and only read afterwards.
 */
package com.ixtafen.dalnevio;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import checkinlayout.CheckInLayout;

import java.util.ArrayList;
import java.util.List;

import checkinbinding.LordaLixFragmentBinding;
import checkinbinding.CheckedInFragmentBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indexes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 must
   * stay free to mean "not a layout of this module".
   */
  private static final int LAYOUT_FRAGMENTCHECKINCODE = 1;

  /**
   * Highest local index, matching the capacity of 2 given to the lookup below.
   */
  private static final int LAYOUT_FRAGMENTCHECKEDIN = 2;

  // Maps layout resource ids to this module's local layout indexes
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    // If both CheckInLayout constants had the same value, this second put would replace the first
    // and fragment_check_in_code could not be resolved.
    INTERNAL_LAYOUT_ID_LOOKUP.put(CheckInLayout.fragment_check_in_code, LAYOUT_FRAGMENTCHECKINCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(CheckInLayout.fragment_checked_in, LAYOUT_FRAGMENTCHECKEDIN);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A fresh list is built on each call, and the capacity of 7 equals the number of mappers
    // added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.ixtafen.core.arch.DataBinderMapperImpl());
    result.add(new com.ixtafen.core.ui.DataBinderMapperImpl());
    result.add(new com.ixtafen.scanner.DataBinderMapperImpl());
    result.add(new com.ixtafen.stores.DataBinderMapperImpl());
    result.add(new com.ixtafen.ui.DataBinderMapperImpl());
    result.add(new dev.chrisbanes.insetter.dbx.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: CheckInLayout.fragment_checked_in gives 2. An id never put gives 0, which skips to
    // return null without reading the view's tag.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout with no tag fails here, before the switch, with a RuntimeException rather
      // than the IllegalArgumentException used for a wrong tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No default case is needed, because the lookup only yields 1 or 2.
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTCHECKINCODE: {
          // equals is called on the literal, so a non-String tag simply compares false and leads
          // to the exception below.
          if("layout/fragment_check_in_code_0".equals(tag)) {
            return new LordaLixFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_check_in_code is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHECKEDIN: {
          if("layout/fragment_checked_in_0".equals(tag)) {
            return new CheckedInFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_checked_in is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the lookup. Otherwise only views[0] is checked for
    // a tag, and null is returned even for a known layout.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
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
    // Any id maps to null.
    return null;
  }
}
