package app.sandbox.di

/** Texts of the Compose hint sandbox screen. */
object SandboxStringResIds {
    val DialogTitle = R.string.sandbox_hint_dialog_title
    val PickerLabel = R.string.sandbox_hint_picker_label
}
