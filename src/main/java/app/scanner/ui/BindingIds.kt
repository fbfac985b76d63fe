package app.scanner.ui

/**
 * Data-binding property ids of the scanner screens (one id a name across all BR classes). Where the
 * bindings and the view model name one property two ways, both names hold its id.
 */
object BindingIds {
    const val all = 0
    const val _all = 0
    const val item = 92
    const val viewModel = 327
    const val actionIcon = 1200
    const val availableScannerTypeViewModels = 1201
    const val cameraPermissionWarningHidden = 1202
    const val cameraPermissionWarningVisible = 1203
    const val cameraPermissionWarningVisible2 = cameraPermissionWarningVisible
    const val currentScannerType = 1204
    const val frameVisibleWhileInactive = 1205
    const val frameVisibleAndIdle = frameVisibleWhileInactive
    const val helpText = 1206
    const val multipleScannerEnabled = 1207
    const val primaryActionLabel = 1208
    const val readyToScan = 1209
    const val scannerActions = 1210
    const val scannerAction = scannerActions
    const val scannerActive = 1211
    const val scannerHost = 1212
    const val scannerName = 1213
    const val secondaryActionLabel = 1214
    const val stopIcon = 1215
}
