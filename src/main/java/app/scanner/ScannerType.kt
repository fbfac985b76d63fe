/*
 * Names a scanner kind; ScannerTypeItem derives its id from this name.
 */
package app.scanner

interface ScannerType {
  val name: String
}
