/*
 * Decodes JSON in the shape the shopping-list API returns into the data models, using a lenient
 * Json instance. It then runs the mapping extensions and checks the mapped fields. The cases cover
 * wire state names mapped to item states, a null name or description mapped to an empty string,
 * and suggestions passed through two mappings into items to create.
 */
package app.shoppinglist.core

import com.ixtafen.shoppinglist.data.models.ShoppingListItemModel
import com.ixtafen.shoppinglist.data.models.ShoppingListModel
import com.ixtafen.shoppinglist.data.models.ShoppingListSuggestionModel
import com.ixtafen.shoppinglist.domain.models.ShareType
import com.ixtafen.shoppinglist.domain.models.ShoppingListItemState
import com.ixtafen.shoppinglist.domain.models.ShoppingListPermissions
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Lists, items and suggestions read as the shopping-list API sends them (wire names such as
 * "Completed", "fullName", "existsInCurrentList") and turned into the screens' models.
 */
class ShoppingListMappingTest {

    /**
     * ignoreUnknownKeys lets a payload carry fields the models do not declare without failing the
     * decode.
     */
    private val json = Json { ignoreUnknownKeys = true }

    @Test
    fun itemsKeepStateUnitAndOffer() {
        val items = json.decodeFromString<List<ShoppingListItemModel>>(
            """[
              {"id":1,"name":"Milk","description":null,"product":{"id":"p1","imageUrl":null},"offer":null,
               "state":"Normal","quantity":1.5,"amount":2,"unit":{"fullName":"l","order":0},
               "modifiedDate":"2026-12-15T01:00:00Z","createdDate":"2026-12-15T00:00:00Z","categoryId":3},
              {"id":2,"name":null,"description":null,"product":null,
               "offer":{"offerId":"o9","chainId":"c1","offerType":"appCoupon","startDate":null,"endDate":null,"details":null},
               "state":"Completed","quantity":null,"amount":1,"unit":null,
               "modifiedDate":"2026-12-15T01:00:00Z","createdDate":"2026-12-15T00:00:00Z","categoryId":4}
            ]"""
        ).toDomainItems()

        // "Normal" maps to UNCHECKED and "Completed" to CHECKED, and isChecked follows the state.
        assertEquals(ShoppingListItemState.UNCHECKED, items[0].state)
        assertEquals("l", items[0].unit!!.name)
        assertEquals(1.5f, items[0].quantity)
        assertEquals("p1", items[0].product!!.id)
        assertFalse(items[0].isChecked)

        assertEquals(ShoppingListItemState.CHECKED, items[1].state)
        assertTrue(items[1].isChecked)
        // The second item's name is null on the wire and maps to an empty string; its null unit
        // stays null.
        assertEquals("", items[1].name)
        // offerType keeps the wire string "appCoupon" in its type field.
        assertEquals("appCoupon", items[1].offer!!.offerType.type)
        assertNull(items[1].unit)
    }

    @Test
    fun listsKeepPermissionShareTypeAndCounts() {
        val list = json.decodeFromString<ShoppingListModel>(
            """{"id":7,"name":"Weekend","description":null,"permission":"ReadWrite","shareType":"Shared",
               "itemsCount":3,"subscribersCount":2,"createdDate":"2026-12-15T00:00:00Z","modifiedDate":"2026-12-15T00:00:00Z"}"""
        ).toShoppingList()
        assertEquals("Weekend", list.name)
        // A null description on the wire becomes an empty string, as a null item name does.
        assertEquals("", list.description)
        assertEquals(ShoppingListPermissions.READ_WRITE, list.permission)
        assertEquals(ShareType.SHARED, list.shareType)
        assertTrue(list.isShared)
        assertEquals(2, list.subscribersCount)
    }

    @Test
    fun suggestionsBecomeItemsToAddWithTheirProduct() {
        val suggestions = json.decodeFromString<List<ShoppingListSuggestionModel>>(
            """[{"id":"s1","name":"Bread","categoryId":5,"productId":"p7","product":{"id":"p7","imageUrl":null},"existsInCurrentList":true},
                {"id":null,"name":"Eggs","categoryId":null,"productId":null,"product":null}]"""
        ).toMemberModels()
        // existsInCurrentList drives isAdded. The second suggestion omits that key, so it maps to
        // false, and it gets the amount 1.
        assertTrue(suggestions[0].isAdded)
        assertFalse(suggestions[1].isAdded)
        assertEquals(1, suggestions[1].amount)

        // Two mappings in a row: suggestions to list items, then to the create payload. The
        // suggestion id, product id and category id are kept, unitName stays null and a null
        // category stays null.
        val create = suggestions.toListItems().toDataListItems()
        assertEquals("Bread", create[0].name)
        assertEquals("s1", create[0].suggestionId)
        assertEquals("p7", create[0].productId)
        assertEquals(5L, create[0].categoryId)
        assertNull(create[0].unitName)
        assertNull(create[1].categoryId)
    }
}
