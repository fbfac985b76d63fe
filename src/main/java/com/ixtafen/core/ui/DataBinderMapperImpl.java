/*
 * Turns a layout resource id and an inflated root view into the matching ViewDataBinding object
 * for ten layouts. A static SparseIntArray converts each resource id into a local index from 1 to
 * 10. Both getDataBinder overloads switch on that index, check the root view's tag against the
 * expected "layout/<name>_0" string, and build the binding. Ids that are not in the table give
 * null, which leaves them to other mappers such as those from collectDependencies. The table is
 * filled once in the static initializer and is only read after that.
 */
package com.ixtafen.core.ui;

import uiresources.UiLayoutIds;

import app.ui.databinding.ButtonsLayoutBindingImpl;
import app.ui.databinding.TextImageLayoutBindingImpl;
import app.ui.databinding.TextInputLayoutBindingImpl;
import app.ui.databinding.TextPairScrollLayoutBindingImpl;
import app.ui.databinding.TextButtonImageLayoutBindingImpl;
import app.ui.databinding.CodeInputLayoutBindingImpl;
import app.ui.databinding.SingleTextLayoutBindingImpl;
import app.ui.databinding.CardLayoutBindingImpl;
import app.ui.databinding.ImageTextLayoutBindingImpl;
import app.ui.databinding.CardItemBindingImpl;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Keys are layout resource ids and values are local indices 1 to 10, used by the switch
   * statements; an id that is not in the table reads back as 0.
   */
  private static final SparseIntArray layoutIds;

  static {
    // Capacity 10 matches the ten puts below, so the array does not have to grow while it is
    // filled.
    SparseIntArray tmpArray = new SparseIntArray(10);
    tmpArray.put(UiLayoutIds.dialog_app, 1);
    tmpArray.put(UiLayoutIds.dialog_illustration, 2);
    tmpArray.put(UiLayoutIds.dialog_input, 3);
    tmpArray.put(UiLayoutIds.dialog_simple, 4);
    tmpArray.put(UiLayoutIds.empty_state_view, 5);
    tmpArray.put(UiLayoutIds.pin_code_view, 6);
    tmpArray.put(UiLayoutIds.pin_code_view_item, 7);
    tmpArray.put(UiLayoutIds.view_hint, 8);
    tmpArray.put(UiLayoutIds.view_info_banner, 9);
    tmpArray.put(UiLayoutIds.view_wizard_step, 10);
    layoutIds = tmpArray;
  }
  
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two mappers added; listing them lets lookups this mapper cannot
    // answer reach the mappers of those libraries.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new dev.chrisbanes.insetter.dbx.DataBinderMapperImpl());
    return result;
  }
  
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, and the next check treats 0 as "not one of
    // this module's layouts".
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag is checked before any index is matched, so a mapped layout whose root view has no
      // tag throws RuntimeException instead of falling through to null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the tag "layout/<name>_0" for its own layout; any other tag throws
      // IllegalArgumentException naming the expected layout and the tag received.
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/dialog_app_0".equals(tag)) {
            // Cases 1, 2 and 7 pass the single view; the other cases wrap it in a one-element
            // array because their binding constructors take View[], as in the View[] overload
            // below.
            return new ButtonsLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_app is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/dialog_illustration_0".equals(tag)) {
            return new TextImageLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_illustration is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/dialog_input_0".equals(tag)) {
            return new TextInputLayoutBindingImpl(bindingComponent, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for dialog_input is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/dialog_simple_0".equals(tag)) {
            return new TextPairScrollLayoutBindingImpl(bindingComponent, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for dialog_simple is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/empty_state_view_0".equals(tag)) {
            return new TextButtonImageLayoutBindingImpl(bindingComponent, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for empty_state_view is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/pin_code_view_0".equals(tag)) {
            return new CodeInputLayoutBindingImpl(bindingComponent, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for pin_code_view is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/pin_code_view_item_0".equals(tag)) {
            return new SingleTextLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for pin_code_view_item is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/view_hint_0".equals(tag)) {
            return new CardLayoutBindingImpl(bindingComponent, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for view_hint is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/view_info_banner_0".equals(tag)) {
            return new ImageTextLayoutBindingImpl(bindingComponent, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for view_info_banner is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/view_wizard_step_0".equals(tag)) {
            return new CardItemBindingImpl(bindingComponent, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for view_wizard_step is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids that are not in the table, such as a layout from another module,
    // so the caller can try a different mapper.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before the table is read, so views[0] below is always in
    // range.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the remaining views go to the binding without a tag
      // check.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Indices 1, 2 and 7 have no case here. For example, pin_code_view_item maps to 7, so it is
      // found in the table and passes the null-tag check, but it matches no case and returns null
      // at the end.
      switch(localizedLayoutId) {
        case  3: {
          if ("layout/dialog_input_0".equals(tag)) {
            return new TextInputLayoutBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for dialog_input is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/dialog_simple_0".equals(tag)) {
            return new TextPairScrollLayoutBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for dialog_simple is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/empty_state_view_0".equals(tag)) {
            return new TextButtonImageLayoutBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for empty_state_view is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/pin_code_view_0".equals(tag)) {
            return new CodeInputLayoutBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for pin_code_view is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/view_hint_0".equals(tag)) {
            return new CardLayoutBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for view_hint is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/view_info_banner_0".equals(tag)) {
            return new ImageTextLayoutBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for view_info_banner is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/view_wizard_step_0".equals(tag)) {
            return new CardItemBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for view_wizard_step is invalid. Received: " + tag);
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
    // This mapper supplies no BR id names, so every id gives null.
    return null;
  }
}
