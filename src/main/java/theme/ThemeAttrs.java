package theme;

import com.pelnoren.store.R;

/** The theme attribute resources this package's files name, read from R. */
public final class ThemeAttrs {
    private ThemeAttrs() {
    }

    public static final int bgColor = R.attr.coreui_backgroundColor;
    public static final int fillColor = R.attr.coreui_bonusFillColor;
}
