/*
 * Sets equal padding or margin on both sides of one axis, in pixels, and leaves the other axis as
 * it was.
 */
package text;

import android.view.View;
import android.view.ViewGroup;

/** Padding and margin (pixels) on both sides of one axis, for binding code. */
public final class TextViewAdapters {
    private TextViewAdapters() {
    }

    public static void setPaddingHorizontal(View view, int padding) {
        // Relative padding uses start and end, so in right-to-left layouts the horizontal values
        // swap sides; top and bottom keep their current values.
        view.setPaddingRelative(padding, view.getPaddingTop(), padding, view.getPaddingBottom());
    }

    public static void setPaddingVertical(View view, int padding) {
        view.setPaddingRelative(view.getPaddingStart(), padding, view.getPaddingEnd(), padding);
    }

    /**
     * Views whose layout params do not support margins are left unchanged.
     */
    public static void setMarginHorizontal(View view, int margin) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            params.setMarginStart(margin);
            params.setMarginEnd(margin);
            // Setting the params back requests a new layout, so the changed margins take effect.
            view.setLayoutParams(params);
        }
    }

    public static void setMarginVertical(View view, int margin) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            params.topMargin = margin;
            params.bottomMargin = margin;
            view.setLayoutParams(params);
        }
    }
}
