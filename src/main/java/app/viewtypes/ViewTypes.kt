package app.viewtypes

/**
 * Data-binding property ids of the check-in code screen (one id a name, as in the BR classes).
 */
object ViewTypes {
    const val viewModel = 327
    const val IN_PROGRESS = 86
    const val CODE = 903
    const val BARCODE_FORMAT = 904
    const val DIMENSION_RATIO = 905
    const val IS_BAR_CODE = 906
    const val IS_QR_CODE = 907
    const val BARCODE_LABEL = 908
    const val BARCODE_LABEL_ICON = 909
}
