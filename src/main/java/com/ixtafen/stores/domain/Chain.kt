/*
 * Describes a store chain as a Parcelable value that @Parcelize implements, with @Keep guarding it
 * against code shrinking.
 */
package com.ixtafen.stores.domain

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep @Parcelize
data class Chain (
    val id: String,
    val name: String,
    val color: String? = null,
    val logoUrl: String? = null,
    val logoAliasUrl: String? = null,
    val logoWhiteUrl: String? = null,
    val pinIconUrl: String? = null,
    val rank: Int,
    val isBasic: Boolean = false,
    val alias: String? = null
) : Parcelable {

    /**
     * Equality rests on id alone, so two chains with the same id but a different name or rank are
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        return other is Chain && other.id == id
    }

    override fun hashCode(): Int = id.hashCode()

}
