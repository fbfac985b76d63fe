package com.ixtafen.shoppinglist

import androidx.fragment.app.Fragment
import backend.AppConfigHandler
import backend.ShoppingListHandler
import backend.StandInServer
import app.listitems.ShoppingListItemModel
import com.ixtafen.shoppinglist.content.ShoppingListContentFragment
import com.pelnoren.store.dashboard.DashboardActivity
import com.pelnoren.store.host.Dashboard
import com.pelnoren.store.host.SignedIn
import com.pelnoren.store.start.StartSettings
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowChoreographer

/**
 * The shopping list from the app's start: the dashboard opens it the way Home's
 * shopping-list bubble does (AppNavigator.openShoppingList through the dashboard's navigator); the
 * member's active list on the service comes with its items and its name in the toolbar, and the check box drawn in
 * a row checks or unchecks its item at the service.
 */
@RunWith(RobolectricTestRunner::class)
class ShoppingListFromAppTest {

    private lateinit var server: StandInServer

    @Before
    fun start() {
        server = StandInServer.start()
        AppConfigHandler.services(server, "idp", "shoppingListV2")
        ShoppingListHandler.of(server).apply {
            addCategory(1, "Fruit", "#FF2E7D32", 1)
            addCategory(2, "Dairy", "#FF1565C0", 2)
            addUnit("kg", 1)
        }
        listId = ListsOnTheService.seed(server, "Weekly", "Apples", "Milk", "Bread")
        // bought before the app starts
        ListsOnTheService.call(server, "PUT", "v1/shopping-lists/$listId/items/${item("Bread")["id"]}/complete", "")
    }

    private var listId = 0L

    private fun android.view.View.texts(): List<String> = when (this) {
        is android.widget.TextView -> if (isShown) listOf(text.toString()) else emptyList()
        is android.view.ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    @After
    fun stop() = server.stop()

    private fun dashboard(): DashboardActivity {
        StartSettings.pointAt(RuntimeEnvironment.getApplication(), server)
        val intent = SignedIn.dashboardIntent(server, "anna")
        // Frames follow the clock: the list's loader animates for as long as it loads.
        ShadowChoreographer.setPaused(true)
        return Robolectric.buildActivity(DashboardActivity::class.java, intent).setup().get()
    }

    private fun <T : Fragment> DashboardActivity.shown(type: Class<T>): T {
        SignedIn.await { Dashboard.resumed(supportFragmentManager, type) != null }
        return Dashboard.resumed(supportFragmentManager, type)!!
    }

    @Test
    fun theActiveListOpensFromTheDashboardWithItsItems() {
        val dashboard = dashboard()
        dashboard.navigator.navigateTo(dashboard.appDirectionsProvider.openShoppingList())
        // The list's service asks for the shopping-list scope: the sign-in page grants it.
        SignedIn.signInPage("anna")
        val list = dashboard.shown(ShoppingListContentFragment::class.java)
        val names = { list.viewModel.items.filterIsInstance<ShoppingListItemModel>().map { it.name }.sorted() }
        SignedIn.await { names() == listOf("Apples", "Milk") }
        SignedIn.await { list.requireView().texts().contains("Weekly") }

        // the drawn check box of a row to buy checks the item at the service; the row stays, offering its undo
        val lists = listOf(list.binding.itemList, list.binding.secondaryList)
        SignedIn.await { lists.any { "Milk" in it.texts() } }
        val rows = lists.single { "Milk" in it.texts() }
        // the row draws its box beside the item's name, not over it
        val milk = row(rows, "Milk")
        assertTrue(box(rows, "Milk").left >= (0 until milk.childCount).map { milk.getChildAt(it) }.first { "Milk" in it.texts() }.right)
        tapBox(rows, "Milk")
        SignedIn.await { state("Milk") == "Completed" && !box(rows, "Milk").isShown && "Undo" in row(rows, "Milk").texts() }
        // a bought item, unfolded under its header: its box unchecks it, and it moves to the items to buy
        // (the header below the items to buy, as it reads while folded)
        assertTrue((0 until rows.childCount).map { rows.getChildAt(it) }.last { "Items to buy" in it.texts() }.performClick())
        SignedIn.await { "Bread" in rows.texts() }
        tapBox(rows, "Bread")
        SignedIn.await { state("Bread") == "Normal" && "Bought items" !in rows.texts() && "Undo" in row(rows, "Bread").texts() }
    }

    private fun item(name: String) = com.google.gson.JsonParser.parseString(ShoppingListHandler.of(server).itemsOf(listId)).asJsonArray
        .map { it.asJsonObject }.single { it["name"].asString == name }

    private fun state(name: String) = item(name)["state"].asString

    private fun row(rows: android.view.ViewGroup, name: String) =
        (0 until rows.childCount).map { rows.getChildAt(it) }.single { name in it.texts() } as android.view.ViewGroup

    private fun box(rows: android.view.ViewGroup, name: String) =
        row(rows, name).let { r -> (0 until r.childCount).map { r.getChildAt(it) } }.filterIsInstance<android.widget.CheckBox>().single()

    /** Taps the check box drawn in the row that shows [name]. */
    private fun tapBox(rows: android.view.ViewGroup, name: String) =
        assertTrue(box(rows, name).let { it.isShown && it.performClick() })
}
