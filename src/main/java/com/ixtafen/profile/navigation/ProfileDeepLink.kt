package com.ixtafen.profile.navigation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Where the profile web screen opens: the personal-offers consent page instead of the profile.
 */
sealed class ProfileDeepLink : Parcelable {

    @Parcelize
    object PersonalOffersConsent : ProfileDeepLink() {
        val instance: PersonalOffersConsent get() = this
    }
}
