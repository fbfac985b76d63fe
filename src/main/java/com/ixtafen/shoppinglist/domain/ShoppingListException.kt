/*
 * Sealed hierarchy of shopping list domain errors built on AppException. Argument-free variants
 * pass no message, so the message stays null. The three limit-exceeded variants put their limit
 * into the message text; the item and list variants also expose it as a public maxCount.
 */
package com.ixtafen.shoppinglist.domain

import com.ixtafen.core.exception.AppException

sealed class ShoppingListException(message: String? = null) : AppException(message) {

    class OperationForbiddenException : ShoppingListException()

    class MaxAmountOfItemsExceededException(val maxCount: Int) :
        ShoppingListException("Max amount of items exceeded - $maxCount")

    class ItemNotFoundException : ShoppingListException()

    class MaxAmountOfSubscribersExceededException(private val maxSubscribers: Int) :
        ShoppingListException("Max amount of list subscribers exceeded - $maxSubscribers")

    class MaxAmountOfListsExceededException(val maxCount: Int) :
        ShoppingListException("Max amount of lists exceeded - $maxCount")

    class ListNotFoundException : ShoppingListException()

    class SharingLinkIsNotValidException : ShoppingListException()

    class InvalidCategoryException : ShoppingListException()
}
