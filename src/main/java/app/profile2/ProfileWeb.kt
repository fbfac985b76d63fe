/*
 * Store a true or false Result under the profile email result key via ProfileWebHost.
 */
package app.profile2

import app.result.Result
import com.ixtafen.core.arch.setResult

fun ProfileWebHost.putEmailResultFalse() {
    setResult("ProfileWeb.KEY_PROFILE_EMAIL_RESULT", Result.identity(false))
}

fun ProfileWebHost.putEmailResultTrue() {
    setResult("ProfileWeb.KEY_PROFILE_EMAIL_RESULT", Result.identity(true))
}
