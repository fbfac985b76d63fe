/*
 * Holds Android resource ids as mutable static ints, two given as literal numbers and two read
 * from the app's R.string class.
 */
package devicebinding;

import com.pelnoren.store.R;

public final class ThemeResourceIds {
  public static int hintResId = 2131951910;
  public static int labelResId = 2131951909;
  public static int error_dialog_title_default_generic = R.string.error_dialog_title_default_generic;
  public static int error_dialog_body_device_binding_signature = R.string.error_dialog_body_device_binding_signature;
}
