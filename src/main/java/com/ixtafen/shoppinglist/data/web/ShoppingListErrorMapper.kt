/*
 * Turns named API error responses into shopping-list domain exceptions by handing the toException
 * function to a NamedApiErrorHandler.
 */
package com.ixtafen.shoppinglist.data.web

import app.api.error.NamedApiErrorHandler
import com.ixtafen.core.exception.AppException
import com.ixtafen.core.ws.error.NamedApiError
import com.ixtafen.shoppinglist.domain.ShoppingListException

val mapper = NamedApiErrorHandler(::toException)

/**
 * Picks the exception by the error name, and any name not listed gives null. The three limit
 * errors read their limit from details through toString().toInt(). A missing key becomes the
 * string "null", which toInt rejects with NumberFormatException. The subscriber limit is read from
 * "maxSubscribers", while both count limits use "maxCount".
 */
private fun toException(errorResponse: NamedApiError): AppException? = when (errorResponse.name) {
    "ItemNotFound" -> ShoppingListException.ItemNotFoundException()
    "ListNotFound" -> ShoppingListException.ListNotFoundException()
    "MaxAmountOfItemsExceeded" -> ShoppingListException.MaxAmountOfItemsExceededException(
        errorResponse.details["maxCount"].toString().toInt()
    )

    "SharingLinkIsNotValid" -> ShoppingListException.SharingLinkIsNotValidException()
    "MaxAmountOfSubscribers" -> ShoppingListException.MaxAmountOfSubscribersExceededException(
        errorResponse.details["maxSubscribers"].toString().toInt()
    )

    "MaxAmountOfListsExceeded" -> ShoppingListException.MaxAmountOfListsExceededException(
        errorResponse.details["maxCount"].toString().toInt()
    )

    "OperationForbidden" -> ShoppingListException.OperationForbiddenException()
    "InvalidCategory" -> ShoppingListException.InvalidCategoryException()
    else -> null
}
