/*
 * Exposes the generated layout ids of the shared dialogs, the empty state, the PIN code view and
 * its item, the hint, the info banner and the wizard step as constants under one class.
 */
package uiresources;

import com.pelnoren.store.R;

/** Layout ids of the shared views' and dialogs' layouts. */
public final class UiLayoutIds {
  /**
   * The private constructor keeps this constants-only class from being instantiated elsewhere.
   */
  private UiLayoutIds() {
  }

  public static final int dialog_app = R.layout.dialog_app;
  public static final int dialog_illustration = R.layout.dialog_illustration;
  public static final int dialog_input = R.layout.dialog_input;
  public static final int dialog_simple = R.layout.dialog_simple;
  public static final int empty_state_view = R.layout.empty_state_view;
  public static final int pin_code_view = R.layout.pin_code_view;
  public static final int pin_code_view_item = R.layout.pin_code_view_item;
  public static final int view_hint = R.layout.view_hint;
  public static final int view_info_banner = R.layout.view_info_banner;
  public static final int view_wizard_step = R.layout.view_wizard_step;
}
