/*
 * Scanner type that identifies the mock scanner by the name "mock".
 */
package mockscanner

import app.scanner.ScannerType

public object MockScannerPlugin: ScannerType {
  private const val NAME = "mock"

  override val name: String = NAME
}
