package com.ixtafen.stores;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.Collections;
import java.util.List;

/**
 * The binder mapper of the com.ixtafen.stores module, which the feature modules' mappers name as a
 * dependency. Of that module's layouts it binds the chain tab (stores_chain_item) alone; it names the
 * base adapters' mapper as its dependency.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if (layoutId == com.pelnoren.store.R.layout.stores_chain_item) {
      if ("layout/stores_chain_item_0".equals(view.getTag())) return new stores.databinding.ChainItemBinding(component, view);
      throw new IllegalArgumentException("The tag for stores_chain_item is invalid. Received: " + view.getTag());
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    return 0;
  }

  @Override
  public String convertBrIdToString(int id) {
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    return Collections.<DataBinderMapper>singletonList(
        new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
  }
}
