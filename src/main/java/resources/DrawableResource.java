/*
 * Gives the eight payment scanner icon drawables short names, scanner_icon_1 to scanner_icon_8.
 * Each one equals the R.drawable id that carries the payment_ prefix.
 */
package resources;

import com.pelnoren.store.R;

/** The drawable resources this package's files name, read from R. */
public final class DrawableResource {
    private DrawableResource() {
    }

    /**
     * The numbers match one to one: scanner_icon_3 is payment_scanner_icon_3.
     */
    public static final int scanner_icon_1 = R.drawable.payment_scanner_icon_1;
    public static final int scanner_icon_2 = R.drawable.payment_scanner_icon_2;
    public static final int scanner_icon_3 = R.drawable.payment_scanner_icon_3;
    public static final int scanner_icon_4 = R.drawable.payment_scanner_icon_4;
    public static final int scanner_icon_5 = R.drawable.payment_scanner_icon_5;
    public static final int scanner_icon_6 = R.drawable.payment_scanner_icon_6;
    public static final int scanner_icon_7 = R.drawable.payment_scanner_icon_7;
    public static final int scanner_icon_8 = R.drawable.payment_scanner_icon_8;
}
