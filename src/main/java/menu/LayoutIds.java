package menu;

import com.pelnoren.store.R;

/** Layout ids of the More menu. */
public final class LayoutIds {
  public static final int moreMenu = R.layout.more_menu_screen;
}
