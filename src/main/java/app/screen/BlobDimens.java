package app.screen;

import com.pelnoren.store.R;

/** Chevron drawables of a collapsible row, closed and open. */
public final class BlobDimens {
  private BlobDimens() {
  }

  public static final int collapsed = R.drawable.coreui_chevron_collapsed;
  public static final int expanded = R.drawable.coreui_chevron_expanded;
}
