package menu;

import com.pelnoren.store.R;

/** Layouts of the More menu screens. */
public final class LayoutIds {
  private LayoutIds() {
  }

  public static final int moreMenu = R.layout.more_menu_screen;
}
