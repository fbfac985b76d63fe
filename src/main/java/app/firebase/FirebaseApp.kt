/*
 * Exposes the default FirebaseApp as an app property on the Firebase object.
 */
package app.firebase

import com.google.firebase.ktx.Firebase as a_2
import com.google.firebase.FirebaseApp

val a_2.app: FirebaseApp
    get() = FirebaseApp.getInstance()
