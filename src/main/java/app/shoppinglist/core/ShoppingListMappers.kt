/*
 * Converts shopping-list data between its data-layer models and its domain models. Each
 * single-object mapper copies fields one to one, turning null names and descriptions into empty
 * strings and converting nested models through the other mappers here. Each list mapper just maps
 * its elements with the single one. The enum mappers are exhaustive when expressions, so a new
 * constant in a data enum stops compilation until it is mapped. Items and offers also flow back:
 * suggestions become create items, create items become their data models, and a domain offer turns
 * back into its data model.
 */
package app.shoppinglist.core

import com.ixtafen.shoppinglist.data.models.ShareTypeModel
import com.ixtafen.shoppinglist.data.models.ShoppingListCreateItemModel
import com.ixtafen.shoppinglist.data.models.ShoppingListItemModel
import com.ixtafen.shoppinglist.data.models.ShoppingListItemStateModel
import com.ixtafen.shoppinglist.data.models.ShoppingListModel
import com.ixtafen.shoppinglist.data.models.ShoppingListOfferModel
import com.ixtafen.shoppinglist.data.models.ShoppingListPermissionsModel
import com.ixtafen.shoppinglist.data.models.ShoppingListSimpleProductModel
import com.ixtafen.shoppinglist.data.models.ShoppingListSuggestionModel
import com.ixtafen.shoppinglist.data.models.ShoppingListUnitModel
import com.ixtafen.shoppinglist.domain.models.ShareType
import com.ixtafen.shoppinglist.domain.models.ShoppingList
import com.ixtafen.shoppinglist.domain.models.ShoppingListItemState
import com.ixtafen.shoppinglist.domain.models.ShoppingListPermissions
import catalog.CategoryModel as ShoppingListCategoryDto
import catalog.OfferItemModel as ShoppingListOfferItemDto
import shoppinglist.model.ShoppingListCategory
import shoppinglist.model.ShoppingListCreateItem
import shoppinglist.model.ShoppingListItem
import shoppinglist.model.ShoppingListOffer
import shoppinglist.model.ShoppingListOfferItem
import shoppinglist.model.ShoppingListOfferType
import shoppinglist.model.ShoppingListSimpleProduct
import shoppinglist.model.ShoppingListSuggestion
import shoppinglist.model.ShoppingListUnit
import shoppinglist.model.create

// region Mappers.

fun ShoppingListModel.toShoppingList(): ShoppingList =
    ShoppingList(
        id = id,
        name = name.orEmpty(),
        description = description.orEmpty(),
        permission = permission.toPermissions(),
        shareType = shareType.toShareType(),
        itemsCount = itemsCount,
        subscribersCount = subscribersCount,
        createdDate = createdDate,
        modifiedDate = modifiedDate
    )

/**
 * JvmName gives this list overload its own JVM name, so another same-named extension on a List of
 * a different element type would not clash once generics are erased.
 */
@JvmName("toShoppingListsFromShoppingListModel")
fun List<ShoppingListModel>.toShoppingLists(): List<ShoppingList> =
    map { it.toShoppingList() }

/**
 * Arguments are positional, so their order must match the ShoppingListSuggestion constructor;
 * product is mapped only when present.
 */
fun ShoppingListSuggestionModel.toMemberModel(): ShoppingListSuggestion =
    ShoppingListSuggestion(id, name, categoryId, productId, product?.toUserInfo(), amount, isAdded)

@JvmName("toMemberModelsFromShoppingListSuggestion")
fun List<ShoppingListSuggestionModel>.toMemberModels(): List<ShoppingListSuggestion> =
    map { it.toMemberModel() }

/**
 * Only the name (fullName on the wire) and order are kept.
 */
fun ShoppingListUnitModel.toTagModel(): ShoppingListUnit =
    ShoppingListUnit(name, order)

@JvmName("toTagModelsFromShoppingListUnit")
fun List<ShoppingListUnitModel>.toTagModels(): List<ShoppingListUnit> =
    map { it.toTagModel() }

/**
 * Each data permission maps to the domain constant of the same name.
 */
fun ShoppingListPermissionsModel.toPermissions(): ShoppingListPermissions =
    when (this) {
        ShoppingListPermissionsModel.OWNER -> ShoppingListPermissions.OWNER
        ShoppingListPermissionsModel.READ_WRITE -> ShoppingListPermissions.READ_WRITE
        ShoppingListPermissionsModel.UNDEFINED -> ShoppingListPermissions.UNDEFINED
    }

fun ShareTypeModel.toShareType(): ShareType =
    when (this) {
        ShareTypeModel.PRIVATE -> ShareType.PRIVATE
        ShareTypeModel.SHARED -> ShareType.SHARED
        ShareTypeModel.UNDEFINED -> ShareType.UNDEFINED
    }

@JvmName("toSuggestionsFromShoppingListCategoryDto")
fun List<ShoppingListCategoryDto>.toSuggestions(): List<ShoppingListCategory> =
    map { it.toSuggestion() }

/**
 * Copies the category fields unchanged; no field is defaulted here, so nulls pass through as far
 * as the types allow.
 */
fun ShoppingListCategoryDto.toSuggestion(): ShoppingListCategory =
    ShoppingListCategory(
        id = id,
        name = name,
        color = color,
        imageUrl = imageUrl,
        order = order
    )

@JvmName("toListItemsFromShoppingListSuggestion")
fun List<ShoppingListSuggestion>.toListItems(): List<ShoppingListCreateItem> =
    map { it.toListItem() }

/**
 * A suggestion carries no unit, quantity or offer, so those start null; its id becomes
 * suggestionId, which records the suggestion the item came from.
 */
fun ShoppingListSuggestion.toListItem(): ShoppingListCreateItem =
    ShoppingListCreateItem(
        name = name,
        amount = amount,
        unitName = null,
        quantity = null,
        categoryId = categoryId,
        suggestionId = id,
        productId = productId,
        offer = null
    )

@JvmName("toDataListItemsFromShoppingListCreateItem")
fun List<ShoppingListCreateItem>.toDataListItems(): List<ShoppingListCreateItemModel> =
    map { it.toDataListItem() }

/**
 * The only nested value converted here is the offer, via toOfferModel; a null offer stays null.
 */
fun ShoppingListCreateItem.toDataListItem(): ShoppingListCreateItemModel =
    ShoppingListCreateItemModel(
        name = name,
        amount = amount,
        unitName = unitName,
        quantity = quantity,
        categoryId = categoryId,
        suggestionId = suggestionId,
        productId = productId,
        offer = offer?.toOfferModel()
    )

@JvmName("toDomainItemsFromShoppingListItemModel")
fun List<ShoppingListItemModel>.toDomainItems(): List<ShoppingListItem> =
    map { it.toDomainItem() }

/**
 * Null name and description become empty strings; the unit and the product are mapped to
 * their domain forms.
 */
fun ShoppingListItemModel.toDomainItem(): ShoppingListItem =
    ShoppingListItem(
        id = id,
        name = name.orEmpty(),
        description = description.orEmpty(),
        product = product?.toUserInfo(),
        offer = offer?.toOffer(),
        state = state.toItemState(),
        quantity = quantity,
        unit = unit?.toTagModel(),
        amount = amount,
        modifiedDate = modifiedDate,
        createdDate = createdDate,
        categoryId = categoryId
    )

fun ShoppingListSimpleProductModel.toUserInfo(): ShoppingListSimpleProduct =
    ShoppingListSimpleProduct(id, imageUrl)

/**
 * NORMAL and COMPLETED are renamed to UNCHECKED and CHECKED; UNDEFINED passes through.
 */
fun ShoppingListItemStateModel.toItemState(): ShoppingListItemState = when (this) {
    ShoppingListItemStateModel.NORMAL -> ShoppingListItemState.UNCHECKED
    ShoppingListItemStateModel.COMPLETED -> ShoppingListItemState.CHECKED
    ShoppingListItemStateModel.UNDEFINED -> ShoppingListItemState.UNDEFINED
}

/**
 * The offer type comes from create(offerType); details are kept.
 */
fun ShoppingListOfferModel.toOffer(): ShoppingListOffer =
    ShoppingListOffer(
        id = id,
        chainId = chainId,
        offerType = toOfferTypeName(),
        startDate = startDate,
        endDate = endDate,
        details = details
    )

@JvmName("toShareEntriesFromShoppingListOfferItem")
fun List<ShoppingListOfferItemDto>.toShareEntries(): List<ShoppingListOfferItem> =
    map { it.toShareEntry() }

/**
 * Copies the three ids and the offer type unchanged.
 */
fun ShoppingListOfferItemDto.toShareEntry(): ShoppingListOfferItem =
    ShoppingListOfferItem(
        itemId = itemId,
        listId = listId,
        offerId = offerId,
        offerType = offerType
    )

/**
 * The positional order id, chainId, type, startDate, endDate, details must match
 * ShoppingListOfferModel's constructor. The offer type is written back as its type value, which is
 * the field toOffer reads through create.
 */
fun ShoppingListOffer.toOfferModel(): ShoppingListOfferModel =
    ShoppingListOfferModel(
        id,
        chainId,
        offerType.type,
        startDate,
        endDate,
        details
    )

/**
 * Delegates to create with the model's offerType; toOffer uses the result for its offerType.
 */
fun ShoppingListOfferModel.toOfferTypeName(): ShoppingListOfferType =
    create(offerType)

// endregion Mappers
