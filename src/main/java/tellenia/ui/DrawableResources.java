package tellenia.ui;

import com.pelnoren.store.R;

/** The drawable resources this package's files name, read from R. */
public final class DrawableResources {
    private DrawableResources() {
    }

    public static final int iconDrawable = R.drawable.loyalty_icon_drawable;
    public static final int iconPlaceholder = R.drawable.loyalty_icon_placeholder;
    public static final int logoDrawable = R.drawable.loyalty_logo_drawable;
    public static final int logoPlaceholder = R.drawable.loyalty_logo_placeholder;
}
