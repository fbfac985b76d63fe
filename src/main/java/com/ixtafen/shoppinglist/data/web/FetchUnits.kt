package com.ixtafen.shoppinglist.data.web

import result.Result
import com.ixtafen.shoppinglist.data.models.ShoppingListUnitModel

/**
 * Passes the Result from the fetchUnits endpoint through unchanged; callers handle any failure themselves.
 */
internal suspend fun ShoppingListWebService.ShoppingListApi.fetchUnits(): Result<List<ShoppingListUnitModel>> {
    return fetchUnits()
}
