package app.feed.logging;

import com.pelnoren.store.R;

/** View ids of the chain card (news_feed_purchase_item) that its binding finds by id. */
public final class ChainCardIds {
  public static final int CONTAINER = R.id.chain_card_container;

  private ChainCardIds() {
  }
}
