package app.statements;

import com.pelnoren.store.R;

/** Layout ids of the statement screens and their rows. */
public final class LayoutIds {
  private LayoutIds() {
  }

  public static final int fragment_bonus_details = R.layout.fragment_bonus_details;
  public static final int textPair = R.layout.text_pair;
  public static final int divider = R.layout.divider;
  public static final int detailCard = R.layout.detail_card;
}
