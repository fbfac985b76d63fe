package app.updater

/** Texts of the dialog shown when the device's OS version no longer gets app updates. */
object InfoStrings {
    val title = R.string.updater_os_unsupported_title
    val body = R.string.updater_os_unsupported_body
}
