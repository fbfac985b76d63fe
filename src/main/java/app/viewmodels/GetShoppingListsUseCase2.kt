/*
 * Exposes the repository's observeListsStatus flow as is: each emission is a Result wrapping a
 * status that carries the list of categories.
 */
package app.viewmodels

import app.result.Result
import com.ixtafen.core.model.result.status.StatusResult
import kotlinx.coroutines.flow.Flow
import shoppinglist.model.ShoppingListCategory
import shoppinglist.repository.ShoppingListSource
import javax.inject.Inject

class GetShoppingListsUseCase2 @Inject constructor(
    private val shoppingListRepository: ShoppingListSource
) {

    fun getShoppingLists(): Flow<Result<StatusResult<List<ShoppingListCategory>>>> {
        return shoppingListRepository.observeListsStatus()
    }
}
