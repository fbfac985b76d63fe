/*
 * One predefined mock scan: the label shown in the picker, its symbology and the payload
 * delivered.
 */
package mockscanner

import com.ixtafen.scanner.Symbology

data class MockInputData(
  val title: String,
  val type: Symbology,
  val data: String,
)
