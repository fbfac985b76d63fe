/*
 * Resolves one layout, the home screen, into a HomeScreenBinding when it gets that layout's id and
 * a root view tagged for it. For every other layout it returns null, so the six mappers from
 * collectDependencies can answer. The static table turns the layout id into case 1 before the tag
 * is checked.
 */
package com.ixtafen.home.base;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.feed.HomeIds;

import java.util.ArrayList;
import java.util.List;

import homebinding.HomeScreenBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
	/**
	 * Holds a single entry; a missing key reads back as 0, which both getDataBinder methods treat
	 * as "not handled here".
	 */
	private static final SparseIntArray layoutIds = new SparseIntArray(1);

	static {
		layoutIds.put(HomeIds.home_screen, 1);
	}

	@Override
	public List<DataBinderMapper> collectDependencies(){
		// Six dependent mappers, including the blobs and ui modules that the dashboard mapper does
		// not list.
		ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
		result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
		result.add(new com.ixtafen.blobs.DataBinderMapperImpl());
		result.add(new com.ixtafen.core.arch.DataBinderMapperImpl());
		result.add(new com.ixtafen.core.ui.DataBinderMapperImpl());
		result.add(new com.ixtafen.ui.DataBinderMapperImpl());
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
					// Example: layoutId HomeIds.home_screen gives 1, and a root tagged
					// "layout/home_screen_0" yields a HomeScreenBinding. A root with any other
					// non-null tag throws IllegalArgumentException instead of returning null.
					if("layout/home_screen_0".equals(tag)) {
						return new HomeScreenBinding(component, view);
					}
					throw new IllegalArgumentException("The tag for home_screen is invalid. Received: " + tag);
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
