package text;

import android.graphics.drawable.ColorDrawable;

import androidx.databinding.BindingConversion;

/**
 * Data-binding conversions the bindings call by name: a colour held as an int to the drawable a view
 * shows (null stays null).
 */
public final class Dimens {
    private Dimens() {
    }

    @BindingConversion
    public static ColorDrawable getDrawable(Integer color) {
        return color == null ? null : new ColorDrawable(color);
    }
}
