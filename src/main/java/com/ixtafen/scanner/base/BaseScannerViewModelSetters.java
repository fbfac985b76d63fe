/*
 * Static helpers that inject a LinkOpener, a CameraPermissionCheck and a ScannerController into a
 * BaseScannerViewModel by writing its fields directly.
 */
package com.ixtafen.scanner.base;

import app.scanner.ui.ScannerController;

import app.navigation5.LinkOpener;

import app.permissions2.CameraPermissionCheck;

public final class BaseScannerViewModelSetters<C extends BaseScannerViewModel.ScannerHost> {
  public static <C extends BaseScannerViewModel.ScannerHost> void setScanner(
      BaseScannerViewModel<C> instance, LinkOpener externalNavigator) {
    // Overwrites any earlier value, and nothing here checks for null.
    instance.externalNavigator = externalNavigator;
  }

  public static <C extends BaseScannerViewModel.ScannerHost> void setCallback(
      BaseScannerViewModel<C> instance, CameraPermissionCheck cameraPermission) {
    instance.cameraPermission = cameraPermission;
  }

  public static <C extends BaseScannerViewModel.ScannerHost> void setState(
      BaseScannerViewModel<C> instance, ScannerController scannerManager) {
    // Like the other two setters, this only assigns the field and has no other effect on the view
    // model.
    instance.scannerManager = scannerManager;
  }
}
