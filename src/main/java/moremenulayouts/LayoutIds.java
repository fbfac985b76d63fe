package moremenulayouts;

import com.pelnoren.store.R;

/** Layout ids of the More menu module's data-binding mapper. */
public final class LayoutIds {
  public static final int more_menu_screen = R.layout.more_menu_screen;
}
