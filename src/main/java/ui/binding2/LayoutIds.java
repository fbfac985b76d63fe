/*
 * Re-exports the generated layout resource ids of the settings rows, radio and switch items and
 * the action screen as constants, so callers reach them without naming the generated R class.
 */
package ui.binding2;

import com.pelnoren.store.R;

/** Layout ids of the settings-list rows and the action screen. */
public final class LayoutIds {
  /**
   * The private constructor keeps this constants-only class from being instantiated elsewhere.
   */
  private LayoutIds() {
  }

  public static final int actionScreen = R.layout.action_screen;
  public static final int actionText = R.layout.action_text;
  public static final int colorText = R.layout.color_text;
  public static final int listLayout = R.layout.list_layout;
  public static final int radioLayout = R.layout.radio_layout;
  public static final int switchLayout = R.layout.switch_layout;
  public static final int radioItem = R.layout.radio_item;
  public static final int radioGroup = R.layout.radio_group;
  public static final int switchItem = R.layout.switch_item;
}
