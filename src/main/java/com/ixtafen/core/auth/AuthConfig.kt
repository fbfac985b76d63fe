/*
 * Immutable, parcelable bundle of auth request settings: endpoint URL, headers, callback URL,
 * audiences, scopes, and the state, code verifier and nonce values.
 */
package com.ixtafen.core.auth

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class AuthConfig(
        val url: String,
        val headers: Map<String, String>,
        val callbackUrl: String,
        val audiences: Set<String>,
        val scopes: Set<String>,
        val state: String,
        val codeVerifier: String,
        val nonce: String


) : Parcelable
