package app.scanner.ui;

import com.pelnoren.store.R;

/**
 * Layouts of the scanner module (the app's R).
 */
public final class ScannerIds {
  private ScannerIds() {
  }

  public static final int BASE_SCANNER_SCREEN = R.layout.base_scanner_screen;
  public static final int BASIC_MULTIPLE_SCANNER_VIEW = R.layout.basic_multiple_scanner_view;
  public static final int DEBUG_SCANNER_SWITCH = R.layout.debug_scanner_switch;
  public static final int MULTIPLE_SCANNER_ITEM = R.layout.multiple_scanner_item;
  public static final int SCANNER_CAMERA_PERMISSION_WARNING_CONTAINER = R.layout.scanner_camera_permission_warning_container;
  public static final int VIEW_ABOUT_SCANNER = R.layout.view_about_scanner;
  public static final int VIEW_SCANNER_TOGGLE = R.layout.view_scanner_toggle;
  /** The scanner screen the base scanner fragment binds its view model to. */
  public static final int scannerReady = BASE_SCANNER_SCREEN;
}
