/*
 * Takes part in layout-to-binding lookup without handling any layout itself. Its table is empty,
 * so every getDataBinder call returns null and lookup falls through to the four mappers that
 * collectDependencies returns.
 */
package com.ixtafen.games;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
	/**
	 * Nothing is ever put into this private table, so get returns 0 for any layoutId and the id
	 * checks below never pass.
	 */
	private static final SparseIntArray layoutIds = new SparseIntArray(0);

	@Override
	public List<DataBinderMapper> collectDependencies(){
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
		// With the empty table, id stays 0, so the tag is never read and null comes back for every
		// layout.
		int id = layoutIds.get(layoutId);
		if(id > 0) {
			Object tag = view.getTag();
			if(tag == null) {
				throw new RuntimeException("view must have a tag");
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
