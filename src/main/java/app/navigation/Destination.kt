package app.navigation

/** A place outside the app's navigation graphs that navigation can open (a URL, an activity, a share sheet, ...). */
interface Destination
