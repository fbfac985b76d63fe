/*
 * Exposes the shopping-list backend as suspend functions, each of which builds a request from
 * plain arguments and runs one call through apiFlow.apiCall. ShoppingListApi declares the HTTP
 * endpoints as a Retrofit interface. apiFlow turns the observed config entry into a Flow of
 * Result-wrapped ShoppingListApi instances, built with the injected authenticated client, an error
 * detector and a logging interceptor. The wrappers keep no state of their own; apiFlow is the only
 * thing they share. Most wrappers forward their arguments unchanged, and they reorder or rename
 * them only where the endpoint signature differs.
 */
package com.ixtafen.shoppinglist.data.web

import javax.inject.Inject
import app.auth2.AuthRetrofitClient
import app.auth2.RequiresScopes
import app.network.logging.LoggingInterceptorFactory
import app.result.Result
import app.webservice.ServiceDebugApi
import app.webservice.apiCall
import catalog.CategoryModel
import catalog.OfferItemModel
import com.ixtafen.shoppinglist.data.models.ShoppingListCreateItemModel
import com.ixtafen.shoppinglist.data.models.ShoppingListItemModel
import com.ixtafen.shoppinglist.data.models.ShoppingListModel
import com.ixtafen.shoppinglist.data.models.ShoppingListSuggestionModel
import com.ixtafen.shoppinglist.data.models.ShoppingListUnitModel
import kotlinx.coroutines.flow.Flow
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import shoppinglist.model.ShoppingListItem

/**
 * The three constructor parameters are not stored as properties. They are read only by the apiFlow
 * initializer, so their builder calls run once, when the instance is constructed.
 */
class ShoppingListWebService @Inject constructor(
    authServiceApiBuilder: AuthRetrofitClient,
    logInterceptorBuilder: LoggingInterceptorFactory,
    remoteConfigRepository: ServiceDebugApi,
) {

    /**
     * The API is derived from the remote config entry "shoppingListV2". Failures go through
     * the mapper of ShoppingListErrorMapper.kt, and traffic is logged under the tag "ShoppingList".
     */
    private val apiFlow: Flow<Result<ShoppingListApi>> =
        remoteConfigRepository.observeConfig("shoppingListV2")
            .mapWithBuilder(
                authServiceApiBuilder
                    .errorDetector(mapper)
                    .interceptor(
                        logInterceptorBuilder
                            .createInterceptor("ShoppingList")
                    )
            )

    internal interface ShoppingListApi {

        // The list is created from a request that may carry a null name. The created list comes
        // back as a ShoppingListModel.
        @Headers("X-ActionName: createList")
        @POST("v1/shopping-lists")
        @RequiresScopes(scopes = ["shopping-list", "offline_access"])
        suspend fun createList(
            @Body shoppingListRequest: ShoppingListRequest
        ): Result<ShoppingListModel>

        // This uses the same request type as createList, so a rename sends a full
        // ShoppingListRequest with PUT.
        @Headers("X-ActionName: renameList")
        @PUT("v1/shopping-lists/{listId}")
        @RequiresScopes(scopes = ["shopping-list", "offline_access"])
        suspend fun renameList(
            @Path("listId") listId: Long,
            @Body updateShoppingListRequest: ShoppingListRequest
        ): Result<ShoppingListModel>

        @Headers("X-ActionName: deleteList")
        @DELETE("v1/shopping-lists/{listId}")
        @RequiresScopes(scopes = ["shopping-list", "offline_access"])
        suspend fun deleteList(
            @Path("listId") listId: Long
        ): Result<Unit>

        @Headers("X-ActionName: unsubscribeList")
        @DELETE("v1/shopping-lists/{listId}/unsubscribe")
        @RequiresScopes(scopes = ["shopping-list", "offline_access"])
        suspend fun unsubscribeList(
            @Path("listId") listId: Long
        ): Result<Unit>

        // The body has a Kotlin default value. The wrapper passes only the id, so Kotlin fills in
        // a newly constructed ShoppingListShareRequest() before Retrofit sees the call, and that
        // object is serialized as the body.
        @Headers("X-ActionName: getSharedLink")
        @PUT("v1/shopping-lists/{listId}/share")
        @RequiresScopes(scopes = ["shopping-list", "offline_access"])
        suspend fun getSharedLink(
            @Path("listId") listId: Long,
            @Body shoppingListShareRequest: ShoppingListShareRequest = ShoppingListShareRequest()
        ): Result<ShoppingListShareResponse>

        @Headers("X-ActionName: unshareList")
        @PUT("v1/shopping-lists/{listId}/unshare")
        @RequiresScopes(scopes = ["shopping-list", "offline_access"])
        suspend fun unshareList(
            @Path("listId") listId: Long
        ): Result<ShoppingListModel>

        // The body is serialized as a JSON array. The parameter is non-null, so the wrapper has to
        // turn a null list into an empty one before calling.
        @Headers("X-ActionName: addItemsBulk")
        @POST("v1/shopping-lists/{listId}/items/bulk")
        @RequiresScopes(scopes = ["shopping-list", "offline_access"])
        suspend fun addItemsBulk(
            @Path("listId") listId: Long,
            @Body items: List<ShoppingListCreateItemModel>
        ): Result<List<ShoppingListItemModel>>

        // PATCH with a body holding a possibly null list of id and amount pairs.
        @Headers("X-ActionName: undoShoppingListItems")
        @PATCH("v1/shopping-lists/{listId}/items/undo")
        @RequiresScopes(scopes = ["shopping-list", "offline_access"])
        suspend fun undoItems(
            @Path("listId") listId: Long,
            @Body body: ShoppingListUndoItemsRequest
        ): Result<Unit>

        // The top value goes in the query string, for example top=10 becomes ?top=10.
        @Headers("X-ActionName: getPopularItems")
        @GET("v1/shopping-lists/{listId}/popular-suggestions")
        @RequiresScopes(scopes = ["shopping-list", "offline_access"])
        suspend fun getPopularItems(
            @Path("listId") listId: Long,
            @Query("top") top: Int
        ): Result<List<ShoppingListSuggestionModel>>

        @Headers("X-ActionName: editItem")
        @PUT("v1/shopping-lists/{listId}/items/{itemId}")
        @RequiresScopes(scopes = ["shopping-list", "offline_access"])
        suspend fun editItem(
            @Path("listId") listId: Long,
            @Path("itemId") itemId: Long,
            @Body shoppingListItemRequest: ShoppingListItemRequest
        ): Result<ShoppingListItemModel>

        // The amount is a path segment, not a body field. Amount 3 for list 5 and item 7 becomes
        // v1/shopping-lists/5/items/7/amount/3, and a negative value appears as -3 in the path.
        @Headers("X-ActionName: editAmount")
        @PATCH("v1/shopping-lists/{listId}/items/{itemId}/amount/{amount}")
        @RequiresScopes(scopes = ["shopping-list", "offline_access"])
        suspend fun editItemAmount(
            @Path("listId") listId: Long,
            @Path("itemId") itemId: Long,
            @Path("amount") amount: Int
        ): Result<ShoppingListItemModel>

        @Headers("X-ActionName: deleteItem")
        @DELETE("v1/shopping-lists/{listId}/items/{itemId}")
        @RequiresScopes(scopes = ["shopping-list", "offline_access"])
        suspend fun deleteItem(
            @Path("listId") listId: Long,
            @Path("itemId") itemId: Long
        ): Result<Unit>

        @Headers("X-ActionName: deleteItem")
        @PATCH("v1/shopping-lists/{listId}/items/{itemId}/remove-offer")
        @RequiresScopes(scopes = ["shopping-list", "offline_access"])
        suspend fun deleteOffer(
            @Path("listId") listId: Long,
            @Path("itemId") itemId: Long
        ): Result<ShoppingListItemModel>

        @Headers("X-ActionName: markItemAsChecked")
        @PUT("v1/shopping-lists/{listId}/items/{itemId}/complete")
        @RequiresScopes(scopes = ["shopping-list", "offline_access"])
        suspend fun markItemAsChecked(
            @Path("listId") listId: Long,
            @Path("itemId") itemId: Long
        ): Result<ShoppingListItemModel>

        @Headers("X-ActionName: markAllItemsAsChecked")
        @PUT("v1/shopping-lists/{listId}/complete-all")
        @RequiresScopes(scopes = ["shopping-list", "offline_access"])
        suspend fun markAllItemsAsChecked(
            @Path("listId") listId: Long
        ): Result<List<ShoppingListItemModel>>

        // The Boolean becomes restoreItemOrder=true or restoreItemOrder=false in the query string.
        @Headers("X-ActionName: markItemAsUnchecked")
        @PUT("v1/shopping-lists/{listId}/items/{itemId}/uncomplete")
        @RequiresScopes(scopes = ["shopping-list", "offline_access"])
        suspend fun markItemAsUnchecked(
            @Path("listId") listId: Long,
            @Path("itemId") itemId: Long,
            @Query("restoreItemOrder") restoreItemsOrder: Boolean
        ): Result<ShoppingListItemModel>

        @Headers("X-ActionName: fetchCategories")
        @GET("v1/categories")
        @RequiresScopes(scopes = ["shopping-list", "offline_access"])
        suspend fun fetchCategories(): Result<List<CategoryModel>>

        @Headers("X-ActionName: fetchUnits")
        @GET("v1/units")
        @RequiresScopes(scopes = ["shopping-list", "offline_access"])
        suspend fun fetchUnits(): Result<List<ShoppingListUnitModel>>

        @Headers("X-ActionName: fetchShoppingListItems")
        @GET("v1/shopping-lists/{listId}/items")
        @RequiresScopes(scopes = ["shopping-list", "offline_access"])
        suspend fun fetchShoppingListItems(
            @Path("listId") listId: Long
        ): Result<List<ShoppingListItemModel>>

        @Headers("X-ActionName: fetchAllShoppingLists")
        @GET("v1/shopping-lists")
        @RequiresScopes(scopes = ["shopping-list", "offline_access"])
        suspend fun fetchAllShoppingLists(): Result<List<ShoppingListModel>>

        // The join target is identified only by the request body; no list id appears in the path.
        @Headers("X-ActionName: joinToList")
        @PUT("v1/join")
        @RequiresScopes(scopes = ["shopping-list", "offline_access"])
        suspend fun joinToList(
            @Body shoppingListJoinRequest: ShoppingListJoinRequest
        ): Result<ShoppingListModel>

        // Retrofit leaves out a @Query parameter whose value is null. A null query therefore sends
        // only the top parameter.
        @Headers("X-ActionName: getSuggestion")
        @GET("v1/shopping-lists/{listId}/auto-complete")
        @RequiresScopes(scopes = ["shopping-list", "offline_access"])
        suspend fun getSuggestion(
            @Path("listId") listId: Long,
            @Query("top") top: Int,
            @Query("query") query: String?
        ): Result<List<ShoppingListSuggestionModel>>

        @Headers("X-ActionName: getMemberOfferItems")
        @GET("v1/shopping-lists/member-offer-items")
        @RequiresScopes(scopes = ["shopping-list", "offline_access"])
        suspend fun fetchOfferItems(): Result<List<OfferItemModel>>
    }

    /**
     * Inside every apiCall block the lambda's receiver is the ShoppingListApi. Here createList
     * resolves to the endpoint, and a null name is passed through into the request.
     */
    suspend fun createShoppingList(name: String?) =
        apiFlow.apiCall { createList(ShoppingListRequest(name)) }

    suspend fun renameList(listId: Long, name: String?) =
        apiFlow.apiCall { renameList(listId, ShoppingListRequest(name)) }

    /**
     * deleteList inside the block calls the endpoint, not this method, because the lambda's
     * implicit receiver is searched before the enclosing class. Renaming the endpoint would let
     * this call resolve to the wrapper itself and recurse.
     */
    suspend fun deleteList(listId: Long) =
        apiFlow.apiCall { deleteList(listId) }

    /**
     * The caller's amount becomes the endpoint's top query parameter.
     */
    suspend fun getPopularItems(listId: Long, amount: Int) =
        apiFlow.apiCall { getPopularItems(listId, amount) }

    /**
     * Only the list id is passed, so the endpoint's default share request is always the body.
     */
    suspend fun getSharedLink(listId: Long) =
        apiFlow.apiCall { getSharedLink(listId) }

    /**
     * A null items list leaves the request's list null rather than empty, unlike addItems. Each
     * entry sends the item's id together with its amount.
     */
    suspend fun undoItems(listId: Long, items: List<ShoppingListItem>?) =
        apiFlow.apiCall {
            undoItems(
                listId,
                ShoppingListUndoItemsRequest(
                    items?.map {
                        // map builds one entry per input item in the same order, and repeated
                        // items produce repeated entries.
                        ShoppingListUndoItemRequestBody(
                            itemId = it.id,
                            amount = it.amount,
                        )
                    }
                )
            )
        }

    /**
     * The wrapper's name differs in case from the endpoint's, unShareList against unshareList.
     */
    suspend fun unShareList(listId: Long) =
        apiFlow.apiCall { unshareList(listId) }

    suspend fun unsubscribeList(listId: Long) =
        apiFlow.apiCall { unsubscribeList(listId) }

    /**
     * A null list is replaced with an empty one, so the server receives [] instead of the call
     * being rejected for a null body.
     */
    suspend fun addItems(listId: Long, items: List<ShoppingListCreateItemModel>?) =
        apiFlow.apiCall { addItemsBulk(listId, items ?: emptyList()) }

    /**
     * Unlike editItemAmount, this sends a whole ShoppingListItemRequest with PUT, so every field,
     * including nullable ones, goes to the server in one request.
     */
    suspend fun editItem(
        listId: Long,
        itemId: Long,
        name: String?,
        categoryId: Long,
        unitId: String?,
        quantity: Float?,
        amount: Int
    ) =
        apiFlow.apiCall {
            // categoryId and amount are always sent. name, unitId and quantity are passed through
            // as given, even when null. unitId fills the request field unit (unitName).
            editItem(
                listId, itemId,
                ShoppingListItemRequest(
                    name = name,
                    categoryId = categoryId,
                    unit = unitId,
                    quantity = quantity,
                    amount = amount
                )
            )
        }

    /**
     * Only the amount changes here. The item's other fields are not part of this request, since
     * the endpoint takes the amount from the path.
     */
    suspend fun editItemAmount(
        listId: Long,
        itemId: Long,
        amount: Int
    ) =
        apiFlow.apiCall { editItemAmount(listId, itemId, amount) }

    /**
     * undo is renamed on the way through and sent as the restoreItemOrder query flag.
     */
    suspend fun markItemAsUnchecked(
        listId: Long,
        itemId: Long,
        undo: Boolean
    ) =
        apiFlow.apiCall { markItemAsUnchecked(listId, itemId, undo) }

    suspend fun fetchShoppingListItems(listId: Long) =
        apiFlow.apiCall { fetchShoppingListItems(listId) }

    /**
     * The URL string, which may be null, is sent as the request's data field.
     */
    suspend fun joinToList(url: String?) =
        apiFlow.apiCall { joinToList(ShoppingListJoinRequest(data = url)) }

    /**
     * The arguments are reordered to the endpoint's order (listId, top, query). Passing them
     * positionally in the wrapper's order would not compile, because the types differ.
     */
    suspend fun getSuggestion(query: String?, amount: Int, listId: Long) =
        apiFlow.apiCall { getSuggestion(listId, amount, query) }

    /**
     * Takes no arguments and returns whatever list collection the endpoint yields for the current
     * authorization.
     */
    suspend fun fetchAllShoppingLists() =
        apiFlow.apiCall { fetchAllShoppingLists() }

    suspend fun fetchCategories() =
        apiFlow.apiCall { fetchCategories() }

    suspend fun fetchUnits() =
        apiFlow.apiCall { fetchUnits() }

    /**
     * Delegates to the endpoint declared with the getMemberOfferItems action header and the
     * member-offer-items path.
     */
    suspend fun fetchOfferItems() =
        apiFlow.apiCall { fetchOfferItems() }

    suspend fun markItemAsChecked(listId: Long, itemId: Long) =
        apiFlow.apiCall { markItemAsChecked(listId, itemId) }

    /**
     * One request covers the whole list, and the response lists the affected items.
     */
    suspend fun markAllItemsAsChecked(listId: Long) =
        apiFlow.apiCall { markAllItemsAsChecked(listId) }

    /**
     * This uses PATCH on the item's remove-offer path, not DELETE, and the updated item comes back
     * rather than Unit.
     */
    suspend fun deleteOffer(listId: Long, itemId: Long) =
        apiFlow.apiCall { deleteOffer(listId, itemId) }

    /**
     * DELETE on the item's own path returns Unit, so the caller gets no item state back.
     */
    suspend fun deleteItem(listId: Long, itemId: Long) =
        apiFlow.apiCall { deleteItem(listId, itemId) }
}
