package moremenulayouts;

import com.pelnoren.store.R;

/** Layouts of the More menu module. */
public final class LayoutIds {
  private LayoutIds() {
  }

  public static final int more_menu_screen = R.layout.more_menu_screen;
}
