/*
 * Maps the single contact_us_screen layout id to ContactUsScreenBinding, using the same lookup,
 * tag check and construction steps as the other mappers. Unknown ids, and every call to the View[]
 * overload, return null. collectDependencies names four other mappers.
 */
package com.ixtafen.contactus;

import contactus.ContactUsBindingIds;

import app.ui2.ContactUsScreenBinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Starts at 1 because SparseIntArray.get returns 0 for an absent id, which both getDataBinder
   * methods read as "not this module's layout".
   */
  private static final int LAYOUT_CONTACTUSSCREEN = 1;

  // Maps layout resource ids to this module's local layout indices.
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(ContactUsBindingIds.contactUsScreen, LAYOUT_CONTACTUSSCREEN);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_CONTACTUSSCREEN: {
          // Only the exact tag "layout/contact_us_screen_0" is accepted, and any other non-null
          // tag throws IllegalArgumentException. A null tag has already thrown RuntimeException
          // above.
          if ("layout/contact_us_screen_0".equals(tag)) {
            return new ContactUsScreenBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for contact_us_screen is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * For the contact-us id, this overload only requires that the first view carries a tag and then
   * returns null, so no binding is ever built from a view array. A null or empty array returns
   * null at once.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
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
  public List<DataBinderMapper> collectDependencies() {
    // Sized for its four mappers, with new instances created on each call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.ixtafen.core.arch.DataBinderMapperImpl());
    result.add(new com.ixtafen.core.ui.DataBinderMapperImpl());
    result.add(new dev.chrisbanes.insetter.dbx.DataBinderMapperImpl());
    return result;
  }

  @Override
  public int getLayoutId(String tag) {
    // Binds by layout id only: a tag alone names no layout here.
    return 0;
  }

  @Override
  public String convertBrIdToString(int id) {
    return null;
  }
}
