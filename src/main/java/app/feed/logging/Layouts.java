/*
 * Layout resource ids of the news feed items, copied from R.layout into static final fields. A
 * second set of names then points at the same ids, so two constants can name one layout.
 */
package app.feed.logging;

import com.pelnoren.store.R;

/** Layout ids of the news feed items, by layout name and by the binding that inflates each. */
public final class Layouts {
  private Layouts() {
  }

  public static final int news_feed_image_item = R.layout.news_feed_image_item;
  public static final int news_feed_local_content = R.layout.news_feed_local_content;
  public static final int news_feed_purchase_item = R.layout.news_feed_purchase_item;
  public static final int news_feed_store_news_item = R.layout.news_feed_store_news_item;
  public static final int news_feed_store_offer_item = R.layout.news_feed_store_offer_item;
  public static final int news_feed_store_special_item = R.layout.news_feed_store_special_item;
  public static final int news_feed_text_item = R.layout.news_feed_text_item;
  public static final int news_feed_video_item = R.layout.news_feed_video_item;

  /**
   * Each alias takes the value of the field in the same position above: BANNER is
   * news_feed_image_item, CHAIN_CARD is news_feed_purchase_item and productBase is
   * news_feed_video_item. Changing the value of a layout field above therefore changes its alias
   * too.
   */
  public static final int BANNER = news_feed_image_item;
  public static final int IMAGE_CARD = news_feed_local_content;
  public static final int CHAIN_CARD = news_feed_purchase_item;
  public static final int SECTION = news_feed_store_news_item;
  public static final int LIST_ITEM = news_feed_store_offer_item;
  public static final int chainDetailBase = news_feed_store_special_item;
  public static final int itemBase = news_feed_text_item;
  public static final int productBase = news_feed_video_item;
}
