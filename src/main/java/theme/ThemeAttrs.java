package theme;

import com.pelnoren.store.R;

/** The theme attribute resources this package's files name, read from R. */
public final class ThemeAttrs {
    private ThemeAttrs() {
    }

    public static final int bgColor = R.attr.loyalty_bg_color;
    public static final int fillColor = R.attr.loyalty_fill_color;
}
