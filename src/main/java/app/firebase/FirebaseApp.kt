package app.firebase

import W5.a_2
import com.google.firebase.FirebaseApp

/**
 * Ignores the receiver and always returns the default FirebaseApp.
 */
val a_2.app: FirebaseApp
    get() = FirebaseApp.getInstance()
