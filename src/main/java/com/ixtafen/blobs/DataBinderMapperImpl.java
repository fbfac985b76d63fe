/*
 * Turns an inflated bubble layout into its binding. The layout resource id is looked up in
 * layoutIds, the first view's tag is checked against that layout, and the matching BindingImpl is
 * built from the views. A single view goes through the array path as an array of one. Bindings for
 * other layouts come from the base adapters mapper listed as a dependency.
 */
package com.ixtafen.blobs;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.ui.blobs.BlobCardBindingImpl;
import app.ui.blobs.BlobDetailBindingImpl;
import app.ui.blobs.GuidelineBindingImpl;
import app.ui.blobs.MoneyItemBindingImpl;

/**
 * Binds the bubble layouts (blob_card, blob_detail, blob_guideline, blob_money_item). They are merge layouts, so
 * a binding takes the views they added (one view comes as an array of one).
 */
public class DataBinderMapperImpl extends DataBinderMapper {
	/**
	 * Maps each bubble layout resource to a local index from 1 to 4, which the switch below uses.
	 */
	private static final SparseIntArray layoutIds = new SparseIntArray(4);

	static {
		layoutIds.put(BlobLayouts.blobCard, 1);
		layoutIds.put(BlobLayouts.blobDetail, 2);
		layoutIds.put(BlobLayouts.guideline, 3);
		layoutIds.put(BlobLayouts.moneyItem, 4);
	}

	@Override
	public List<DataBinderMapper> collectDependencies() {
		ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
		result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
		return result;
	}

	@Override
	public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
		return getDataBinder(component, new View[]{view}, layoutId);
	}

	@Override
	public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
		if (views == null || views.length == 0) {
			return null;
		}
		// SparseIntArray.get gives 0 for an unmapped key, so any layout other than the four
		// returns null here.
		int id = layoutIds.get(layoutId);
		if (id <= 0) {
			return null;
		}
		// Only the first view's tag is checked, even when a merge layout added several views.
		Object tag = views[0].getTag();
		if (tag == null) {
			throw new RuntimeException("view must have a tag");
		}
		switch (id) {
			case 1:
				if ("layout/blob_card_0".equals(tag)) {
					return new BlobCardBindingImpl(component, views);
				}
				// A known layout whose tag belongs to another layout throws instead of building
				// the wrong binding.
				throw new IllegalArgumentException("The tag for blob_card is invalid. Received: " + tag);
			case 2:
				if ("layout/blob_detail_0".equals(tag)) {
					return new BlobDetailBindingImpl(component, views);
				}
				throw new IllegalArgumentException("The tag for blob_detail is invalid. Received: " + tag);
			case 3:
				if ("layout/blob_guideline_0".equals(tag)) {
					return new GuidelineBindingImpl(component, views);
				}
				throw new IllegalArgumentException("The tag for blob_guideline is invalid. Received: " + tag);
			case 4:
				if ("layout/blob_money_item_0".equals(tag)) {
					return new MoneyItemBindingImpl(component, views);
				}
				throw new IllegalArgumentException("The tag for blob_money_item is invalid. Received: " + tag);
		}
		return null;
	}

	@Override
	public int getLayoutId(String tag) {
		// This mapper does not serve lookups by tag or by BR id; 0 and null mean no match.
		return 0;
	}

	@Override
	public String convertBrIdToString(int id) {
		return null;
	}
}
