/*
 * Maps the scanner module's layout ids to their generated data binding classes. A static table
 * turns each of seven layout ids into a case number from 1 to 7. The single-view getDataBinder
 * looks the id up, checks that the root view's tag names the expected layout, and then builds the
 * matching binding. Ids outside the table return null, so the dependency mappers from
 * collectDependencies can be tried instead.
 */
package com.ixtafen.scanner;

import app.scanner.ui.ScannerIds;

import app.scanner.databinding.ScannerActivityBinding;
import app.scanner.databinding.ScannerButtonBinding;
import app.scanner.databinding.ScannerButtonBinding2;
import app.scanner.databinding.ScannerDetailBinding;
import app.scanner.databinding.ScannerRadioBinding;
import app.scanner.databinding.ScannerRecyclerBinding;
import app.scanner.databinding.ScannerResultBinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keyed by layout resource id, valued by case number. The capacity 7 matches the seven puts
   * below, and a missing key reads as 0.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(7);

  static {
    // Numbering starts at 1 because 0 is the not-found value of SparseIntArray.get. For example,
    // BASE_SCANNER_SCREEN maps to 1 and is bound as ScannerActivityBinding.
    layoutIds.put(ScannerIds.BASE_SCANNER_SCREEN, 1);
    layoutIds.put(ScannerIds.BASIC_MULTIPLE_SCANNER_VIEW, 2);
    layoutIds.put(ScannerIds.DEBUG_SCANNER_SWITCH, 3);
    layoutIds.put(ScannerIds.MULTIPLE_SCANNER_ITEM, 4);
    layoutIds.put(ScannerIds.SCANNER_CAMERA_PERMISSION_WARNING_CONTAINER, 5);
    layoutIds.put(ScannerIds.VIEW_ABOUT_SCANNER, 6);
    layoutIds.put(ScannerIds.VIEW_SCANNER_TOGGLE, 7);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Mappers of the libraries and core modules, consulted for layout ids this table lacks. The
    // capacity 4 equals the four adds.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.ixtafen.core.arch.DataBinderMapperImpl());
    result.add(new com.ixtafen.core.ui.DataBinderMapperImpl());
    result.add(new dev.chrisbanes.insetter.dbx.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // An unknown layoutId gives 0 here, so the if is skipped and null is returned without reading
    // the tag.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The expected tag is the layout name followed by _0, e.g. layout/base_scanner_screen_0.
      // Without a tag the layout cannot be confirmed, so the method throws.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only its own tag. A known id whose view carries another layout's tag
      // throws IllegalArgumentException with the received tag, rather than building the wrong
      // binding.
      switch(localizedLayoutId) {
        case  1: {
          if("layout/base_scanner_screen_0".equals(tag)) {
            return new ScannerActivityBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for base_scanner_screen is invalid. Received: " + tag);
        }
        case  2: {
          if("layout/basic_multiple_scanner_view_0".equals(tag)) {
            return new ScannerRecyclerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for basic_multiple_scanner_view is invalid. Received: " + tag);
        }
        case  3: {
          if("layout/debug_scanner_switch_0".equals(tag)) {
            return new ScannerButtonBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for debug_scanner_switch is invalid. Received: " + tag);
        }
        case  4: {
          if("layout/multiple_scanner_item_0".equals(tag)) {
            return new ScannerRadioBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for multiple_scanner_item is invalid. Received: " + tag);
        }
        case  5: {
          if("layout/scanner_camera_permission_warning_container_0".equals(tag)) {
            return new ScannerButtonBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for scanner_camera_permission_warning_container is invalid. Received: " + tag);
        }
        case  6: {
          if("layout/view_about_scanner_0".equals(tag)) {
            return new ScannerResultBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_about_scanner is invalid. Received: " + tag);
        }
        case  7: {
          if("layout/view_scanner_toggle_0".equals(tag)) {
            return new ScannerDetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_scanner_toggle is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is checked, and a known id with an untagged first root throws.
      // Otherwise the method returns null.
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
    // This mapper keeps no BR name table, so every id maps to null.
    return null;
  }
}
