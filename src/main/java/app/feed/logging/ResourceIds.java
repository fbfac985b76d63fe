package app.feed.logging;

import com.pelnoren.store.R;

/** Resources of the news feed items that their bindings name, read from R. */
public final class ResourceIds {
  public static final int placeholder = R.drawable.coreui_image_placeholder;

  private ResourceIds() {
  }
}
