/*
 * Turns a layout resource id and its inflated root view into a binding object for eight news-feed
 * layouts, and lists five other modules' mappers as dependencies. The static table, filled once at
 * class load, gives each layout a local number from 1 to 8. getDataBinder reads that number,
 * requires a non-null root tag and accepts only that layout's exact tag string. Unknown layout ids
 * give null rather than an exception.
 */
package com.ixtafen.newsfeed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.binding3.BannerBindingImpl;
import app.binding3.ChainCardBindingImpl;
import app.binding3.ChainDetailBinding;
import app.binding3.ChainSummaryBinding;
import app.binding3.ImageCardBindingImpl;
import app.binding3.ItemActionBinding;
import app.binding3.ProductBinding;
import app.binding3.SectionBindingImpl;

import app.feed.logging.Layouts;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys are layout resource ids and values are local case numbers. The capacity of 8 matches the
   * eight entries put below.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(8);

  static {
    // Each local number must stay above 0 and be unique. SparseIntArray.get returns 0 for a
    // missing key, and the switch has exactly one case per number.
    layoutIds.put(Layouts.news_feed_image_item, 1);
    layoutIds.put(Layouts.news_feed_local_content, 2);
    layoutIds.put(Layouts.news_feed_purchase_item, 3);
    layoutIds.put(Layouts.news_feed_store_news_item, 4);
    layoutIds.put(Layouts.news_feed_store_offer_item, 5);
    layoutIds.put(Layouts.news_feed_store_special_item, 6);
    layoutIds.put(Layouts.news_feed_text_item, 7);
    layoutIds.put(Layouts.news_feed_video_item, 8);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A new list is built on each call. The capacity of 5 equals the number of mappers added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.ixtafen.core.arch.DataBinderMapperImpl());
    result.add(new com.ixtafen.core.ui.DataBinderMapperImpl());
    result.add(new com.ixtafen.stores.DataBinderMapperImpl());
    result.add(new dev.chrisbanes.insetter.dbx.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    // Example: an id not put above gives 0 here, skips the block and reaches return null without
    // touching the view.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A mapped layout whose root view has no tag fails here, before any case is chosen.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case alone fixes which binding class a layout gets; news_feed_image_item, for
      // instance, yields BannerBindingImpl.
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/news_feed_image_item_0".equals(tag)) {
            return new BannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for news_feed_image_item is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/news_feed_local_content_0".equals(tag)) {
            return new ImageCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for news_feed_local_content is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/news_feed_purchase_item_0".equals(tag)) {
            return new ChainCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for news_feed_purchase_item is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/news_feed_store_news_item_0".equals(tag)) {
            return new SectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for news_feed_store_news_item is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/news_feed_store_offer_item_0".equals(tag)) {
            return new ChainSummaryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for news_feed_store_offer_item is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/news_feed_store_special_item_0".equals(tag)) {
            return new ChainDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for news_feed_store_special_item is invalid. Received: " + tag);
        }
        // Example: news_feed_text_item maps to 7, so the tag "layout/news_feed_text_item_0"
        // returns an ItemActionBinding, while "layout/news_feed_text_item_1" reaches the throw
        // below.
        case  7: {
          if ("layout/news_feed_text_item_0".equals(tag)) {
            return new ItemActionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for news_feed_text_item is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/news_feed_video_item_0".equals(tag)) {
            return new ProductBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for news_feed_video_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for unmapped ids, since every case 1 to 8 either returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
    if(view == null || view.length == 0) {
      return null;
    }
    // For a mapped layout a null first-view tag throws. Otherwise this overload returns null for
    // every input.
    if(layoutIds.get(layoutId) > 0) {
      if(view[0].getTag() == null) {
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
    // Returns null for every id, so this mapper supplies no binding-id names.
    return null;
  }
}
