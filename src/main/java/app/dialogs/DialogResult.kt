package app.dialogs

/** What a dialog shown through a DialogShower hands back when it completes. */
interface DialogResult
