/*
 * Turns a layout resource id and an inflated root view into the binding object for one of two
 * layouts, and returns null for any other layout so the mappers listed by collectDependencies can
 * be tried instead. A static table turns each known layout id into a small case number.
 * getDataBinder switches on that number, and the root view's tag must hold the expected layout
 * string before a binding is built.
 */
package com.ixtafen.dashboard.base;

import dashboard.base.DataBindingIds;

import dashboardbinding.DashboardScreenBinding;
import dashboardbinding.TabbarItemBinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
	/**
	 * Maps each layout resource id to case 1 or 2. SparseIntArray.get returns 0 for an absent key,
	 * so 0 is read as "not handled here".
	 */
	private static final SparseIntArray layoutIds = new SparseIntArray(2);

	static {
		layoutIds.put(DataBindingIds.dashboard_screen, 1);
		layoutIds.put(DataBindingIds.tabbar_item, 2);
	}

	@Override
	public List<DataBinderMapper> collectDependencies(){
		// These are the other mappers this one relies on, so layouts from those modules can still
		// be resolved; four entries, hence the initial capacity of 4.
		ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
		result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
		result.add(new com.ixtafen.core.arch.DataBinderMapperImpl());
		result.add(new com.ixtafen.core.ui.DataBinderMapperImpl());
		result.add(new dev.chrisbanes.insetter.dbx.DataBinderMapperImpl());
		return result;
	}

	@Override
	public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
			int layoutId) {
		int id = layoutIds.get(layoutId);
		if(id > 0) {
			Object tag = view.getTag();
			if(tag == null) {
				throw new RuntimeException("view must have a tag");
			}
			switch(id) {
				case 1: {
					if("layout/dashboard_screen_0".equals(tag)) {
						return new DashboardScreenBinding(component, view);
					}
					throw new IllegalArgumentException("The tag for dashboard_screen is invalid. Received: " + tag);
				}
				case 2: {
					// Example: layoutId DataBindingIds.tabbar_item gives case 2, and a root tagged
					// "layout/tabbar_item_0" yields a TabbarItemBinding; any other non-null tag
					// throws rather than falling through to null.
					if("layout/tabbar_item_0".equals(tag)) {
						return new TabbarItemBinding(component, view);
					}
					throw new IllegalArgumentException("The tag for tabbar_item is invalid. Received: " + tag);
				}
			}
		}
		return null;
	}

	@Override
	public ViewDataBinding getDataBinder(DataBindingComponent component,
			View[] views, int layoutId) {
		if(views == null || views.length == 0) {
			return null;
		}
		int id = layoutIds.get(layoutId);
		if(id <= 0) {
			return null;
		}
		if(views[0].getTag() == null) {
			throw new RuntimeException("view must have a tag");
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
		return null;
	}
}
