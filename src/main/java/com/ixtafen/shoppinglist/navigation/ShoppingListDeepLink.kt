/*
 * Maps between URIs and the four kinds of shopping list deep link. parse checks a URI's path
 * segments against fixed strings in a set order and returns the first variant that matches, or
 * null. Each variant exposes a url, which toUri hands to UriBuilderHelper.buildPathUri. Join keeps
 * the whole incoming URI string and is Parcelable, so it can travel inside fragment arguments; the
 * other variants carry fixed relative paths.
 */
package com.ixtafen.shoppinglist.navigation

import android.net.Uri
import android.os.Parcelable
import androidx.annotation.Keep
import app.core.UriBuilderHelper
import app.core.containsNonLastSegment
import app.core.hasPathSegments
import app.core.lastSegmentOrEmpty
import kotlinx.parcelize.Parcelize

sealed interface ShoppingListDeepLink {

    val url: String

    fun toUri(): Uri = UriBuilderHelper.buildPathUri(this.url)

    @Keep
    @Parcelize
    data class Join(override val url: String) : ShoppingListDeepLink, Parcelable

    data class Specific(val shoppingListId: Long) : ShoppingListDeepLink {
        /**
         * The id is appended as the last path segment, so id 42 gives "shopping-list/overview/42".
         */
        override val url = "shopping-list/overview/${shoppingListId}"
    }

    data object Overview : ShoppingListDeepLink {
        override val url = "shopping-list/overview"
    }

    data object AddItem : ShoppingListDeepLink {
        override val url = "shopping-list/add-item"
    }

    companion object {
        // Returns null when the URI is not a shopping list deep link.
        fun parse(uri: Uri): ShoppingListDeepLink? = when {
            uri.hasPathSegments(
                SHARE_LIST_DEEP_LINK_PATH_SEGMENT,
                "join"
            ) || uri.hasPathSegments("share-list") -> {
                ShoppingListDeepLink.Join(url = uri.toString())
            }

            // This branch must stay before the plain overview branch because its condition
            // contains that branch's whole condition; swapping them would turn every specific link
            // into Overview.
            uri.hasPathSegments(
                SHARE_LIST_DEEP_LINK_PATH_SEGMENT,
                SHARE_LIST_OVERVIEW_PATH_SEGMENT
            ) && uri.containsNonLastSegment(
                SHARE_LIST_OVERVIEW_PATH_SEGMENT
            ) -> {
                // If the last segment is not a Long, such as "abc", this yields null instead of
                // falling through to Overview, because when has already chosen this branch.
                uri.lastSegmentOrEmpty().toLongOrNull()?.let { ShoppingListDeepLink.Specific(shoppingListId = it) }

            }

            uri.hasPathSegments(
                SHARE_LIST_DEEP_LINK_PATH_SEGMENT,
                SHARE_LIST_OVERVIEW_PATH_SEGMENT
            ) -> {
                ShoppingListDeepLink.Overview
            }

            uri.hasPathSegments(
                SHARE_LIST_DEEP_LINK_PATH_SEGMENT,
                SHARE_LIST_ADD_PATH_SEGMENT,
            ) -> {
                ShoppingListDeepLink.AddItem
            }

            else -> {
                null
            }
        }

        private const val SHARE_LIST_DEEP_LINK_PATH_SEGMENT = "shopping-list"
        private const val SHARE_LIST_ADD_PATH_SEGMENT = "add-item"
        private const val SHARE_LIST_OVERVIEW_PATH_SEGMENT = "overview"
    }

}
