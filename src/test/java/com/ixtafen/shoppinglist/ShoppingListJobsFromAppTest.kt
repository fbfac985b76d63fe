package com.ixtafen.shoppinglist

import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.listitems.ShoppingListItemModel
import backend.AppConfigHandler
import backend.ShoppingListHandler
import backend.StandInServer
import com.ixtafen.shoppinglist.add.ShoppingListAddItemsFragment
import com.ixtafen.shoppinglist.content.ShoppingListContentFragment
import com.ixtafen.shoppinglist.content.edit.ShoppingListEditItemFragment
import com.ixtafen.shoppinglist.overview.ShoppingListsOverviewFragment
import com.pelnoren.store.dashboard.DashboardActivity
import com.pelnoren.store.host.Dashboard
import com.pelnoren.store.host.SignedIn
import com.pelnoren.store.host.SignedIn.await
import com.pelnoren.store.start.StartSettings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.Shadows.shadowOf
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import com.google.gson.JsonParser
import com.ixtafen.shoppinglist.share.ShoppingListShareFragment
import app.shoppinglist.selection.SelectShoppingListDialog
import backend.CouponsHandler
import backend.StoresHandler
import com.pelnoren.store.coupons.offers.CalgaryOfferCouponsListFragment
import androidx.recyclerview.widget.RecyclerView

/**
 * From the app's start: the member's list opens from the dashboard and its add button, rows,
 * toolbar and menu lead to the other shopping-list screens; shopping-list links open the app on a list; an offer
 * activated in the offers list joins the active list, and its snackbar moves it to another list. Against the stand-in shopping-list service.
 */
@RunWith(RobolectricTestRunner::class)
class ShoppingListJobsFromAppTest {

    /**
     * A new server is started for each test in start and stopped in stop; service and every seed
     * call go through it.
     */
    private lateinit var server: StandInServer
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each use wraps the current test's server; itemsOf and allLists return raw JSON
     * text, and `in` on that text is a substring check.
     */
    private val service get() = ShoppingListHandler.of(server)
    /**
     * Set only by the tests that seed the list they later inspect; the links test leaves it at 0
     * and tracks its own ids.
     */
    private var listId = 0L

    @Before
    fun start() {
        server = StandInServer.start()
        // Only the shopping-list service is configured here; the offers test replaces this with a
        // longer list of its own.
        AppConfigHandler.services(server, "shoppingListV2")
        SignedIn.keptTokens(app, "shopping-list")
        StartSettings.pointAt(app, server)
        SignedIn.onWifi(app)
        // Frames follow the clock: the screens' loaders animate for as long as they load.
        ShadowChoreographer.setPaused(true)
        // Every test gets this same catalogue of categories, a unit and a product before it seeds
        // any list.
        service.apply {
            addCategory(1, "Fruit", "#FF2E7D32", 1)
            addCategory(2, "Dairy", "#FF1565C0", 2)
            addUnit("kg", 1)
            addProduct("p-bread", "Bread", 2)
        }
    }

    @After
    fun stop() = server.stop()

    /**
     * Collects texts depth first in child order. isShown is false when the view or any ancestor is
     * hidden, so a row with "Milk" and a hidden "Undo" yields only "Milk".
     */
    private fun texts(v: View): List<String> = when {
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        v is TextView && v.isShown -> listOf(v.text.toString())
        else -> emptyList()
    }

    /**
     * After the wait succeeds, the fragment is looked up again, so the caller gets the instance
     * that was resumed when the wait ended.
     */
    private fun <T : Fragment> DashboardActivity.shown(type: Class<T>): T {
        await { Dashboard.resumed(supportFragmentManager, type) != null }
        return Dashboard.resumed(supportFragmentManager, type)!!
    }

    /**
     * This uses the same directions the dashboard's openShoppingList provides, and it returns the
     * activity as well so later steps can wait on the screens it navigates to.
     */
    private fun openList(): Pair<DashboardActivity, ShoppingListContentFragment> {
        val dashboard = Dashboard.open()
        dashboard.navigator.navigateTo(dashboard.appDirectionsProvider.openShoppingList())
        return dashboard to dashboard.shown(ShoppingListContentFragment::class.java)
    }

    /**
     * Only the most recent dialog counts, and only while it is showing; otherwise the list is
     * empty, so `x in dialogTexts()` stays false until the dialog appears.
     */
    private fun dialogTexts(): List<String> =
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { texts(it.window!!.decorView) }.orEmpty()

    /**
     * The view itself is checked first, then its children in order; the first match wins and null
     * means none was found.
     */
    private fun <T : View> find(v: View, type: Class<T>): T? = when {
        type.isInstance(v) -> type.cast(v)
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it), type) }
        else -> null
    }

    /** Taps the row showing [text]: the nearest view around it that takes clicks. */
    private fun tapRow(root: View, text: String) {
        // The text must match exactly, and only the label's own visibility is checked, not that of
        // its ancestors as isShown would check.
        fun label(v: View): View? = when {
            v is TextView && v.visibility == View.VISIBLE && v.text.toString() == text -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { label(v.getChildAt(it)) }
            else -> null
        }
        var view: View? = label(root)
        // If no ancestor has a click listener, view ends up null and the `!!` below fails the
        // test.
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        assertTrue(view!!.performClick())
    }

    /** Opens the edit screen from the list's row [item] and types [newName] as its name; the screen's form. */
    private fun DashboardActivity.renameItem(item: String, newName: String): app.ui.databinding2.OfferFormBinding {
        tapRow(shown(ShoppingListContentFragment::class.java).requireView(), item)
        // The cast fails with ClassCastException if the edit screen's binding is of any other
        // type.
        val form = shown(ShoppingListEditItemFragment::class.java).binding as app.ui.databinding2.OfferFormBinding
        val name = find(form.textInputView, EditText::class.java)!!
        // Waiting until the field holds the current name keeps the screen's load from overwriting
        // the new text set below.
        await { name.text.toString() == item }
        name.requestFocus()
        name.setText(newName)
        return form
    }

    private fun typeAndSend(field: EditText, text: String) {
        field.setText(text)
        // Passing the field's own imeOptions fires the same action as the keyboard's action key.
        field.onEditorAction(field.imeOptions)
    }

    @Test
    fun itemsAreAddedFromTheListsAddButtonAndABlankNameAddsNone() {
        listId = ListsOnTheService.seed(server, "Weekly", "Apples")
        val (dashboard, list) = openList()
        await { "Apples" in texts(list.requireView()) }
        list.binding.primaryFab.performClick()
        val add = dashboard.shown(ShoppingListAddItemsFragment::class.java)
        // the field's action is the screen's once its binding has run
        await { !add.binding.hasPendingBindings() }
        val field = find(add.requireView(), EditText::class.java)!!
        typeAndSend(field, "Bread")
        // A substring match: "Bread" anywhere in the list's JSON satisfies it.
        await { "Bread" in service.itemsOf(listId) }
        // a blank name adds nothing: the field's action goes back to the list, which shows the added item
        typeAndSend(field, "  ")
        // Waiting for the list screen again is what shows that the blank send left the add screen.
        val back = dashboard.shown(ShoppingListContentFragment::class.java)
        await { texts(back.requireView()).containsAll(listOf("Apples", "Bread")) }
        // 2 = the seeded "Apples" + the added "Bread"; the blank name added nothing.
        assertEquals(2, com.google.gson.JsonParser.parseString(service.itemsOf(listId)).asJsonArray.size())
    }

    @Test
    fun anItemWithoutAnOfferIsSavedAsItsScreenClosesButNotWithABlankName() {
        listId = ListsOnTheService.seed(server, "Weekly", "Apples", "Milk")
        val (dashboard, list) = openList()
        await { "Milk" in texts(list.requireView()) }
        // Each call renames "Milk" and leaves through the toolbar's close button, which is the
        // only way out when Save is hidden.
        fun edit(newName: String) {
            val form = dashboard.renameItem("Milk", newName)
            // an item without an offer shows no Save: the toolbar's close is what the member leaves by
            assertTrue(!form.saveButton.isShown)
            // the button the binding enables with saveEnabled follows the name
            await { form.saveButton.isEnabled == newName.isNotBlank() }
            val close = form.toolbarView.findViewById<View>(com.pelnoren.store.R.id.closeButton)
            assertTrue(close.isShown && close.performClick())
        }
        // a blank name is not saved: the screen closes and nothing reaches the service
        edit(" ")
        await { "Milk" in texts(dashboard.shown(ShoppingListContentFragment::class.java).requireView()) }
        // requests() entries read as "METHOD path" strings; after the blank rename, none of them
        // is a PUT or DELETE.
        assertTrue(server.requests().none { it.startsWith("PUT") || it.startsWith("DELETE") })
        edit("Oat milk")
        await { "Oat milk" in service.itemsOf(listId) }
        // the only change that reached the service is the named item's save
        val milk = JsonParser.parseString(service.itemsOf(listId)).asJsonArray.single { it.asJsonObject["name"].asString == "Oat milk" }.asJsonObject["id"]
        // Exactly one write: a PUT to the renamed item's own path.
        assertEquals(listOf("PUT shoppingListV2/v1/shopping-lists/$listId/items/$milk"),
            server.requests().filter { it.startsWith("PUT") || it.startsWith("DELETE") })
        val back = dashboard.shown(ShoppingListContentFragment::class.java)
        await { "Oat milk" in texts(back.requireView()) }
    }

    @Test
    fun anItemWithAnOfferIsSavedByItsSaveButtonNotByClosing() {
        listId = ListsOnTheService.seed(server, "Weekly", "Apples")
        // The item is added with an offer directly at the service, so its edit screen shows Save.
        ListsOnTheService.call(server, "POST", "v1/shopping-lists/$listId/items/bulk", """[{"name":"Bread","amount":1,
            "offer":{"offerId":"o-3","chainId":null,"offerType":"calgaryPersonalOffer","startDate":null,"endDate":null,"details":null}}]""")
        val (dashboard, list) = openList()
        await { "Bread" in texts(list.requireView()) }
        // The wait on Save being shown confirms that this is the offer form before either close or
        // Save is tapped.
        fun rename() = dashboard.renameItem("Bread", "Rye bread").also { form -> await { form.saveButton.isShown } }
        // the toolbar's close leaves the item as it was
        assertTrue(rename().toolbarView.findViewById<View>(com.pelnoren.store.R.id.closeButton).performClick())
        await { "Bread" in texts(dashboard.shown(ShoppingListContentFragment::class.java).requireView()) }
        // Closing after a rename leaves no PUT in the recorded requests.
        assertTrue(server.requests().none { it.startsWith("PUT") })
        // its Save keeps the change
        assertTrue(rename().saveButton.performClick())
        await { "Rye bread" in service.itemsOf(listId) }
    }

    @Test
    fun theListsOverviewFromTheToolbarSwitchesTheActiveList() {
        listId = ListsOnTheService.seed(server, "Weekly", "Apples")
        ListsOnTheService.seed(server, "Party", "Crisps")
        val (dashboard, list) = openList()
        // "Crisps" belongs to Party, which was seeded last and is the list the app opens; after
        // the switch, "Apples" shows that Weekly has become the active list.
        await { "Crisps" in texts(list.requireView()) }
        // the toolbar's start button opens the overview of the member's lists
        list.binding.toolbar.onMoreClick!!.invoke()
        val overview = dashboard.shown(ShoppingListsOverviewFragment::class.java)
        // Both the view model's two items and the two drawn rows are awaited, so tapRow can find
        // the drawn "Weekly".
        await { overview.viewModel.items.size == 2 }
        await { find(overview.requireView(), androidx.recyclerview.widget.RecyclerView::class.java)!!.childCount == 2 }
        tapRow(overview.requireView(), "Weekly")
        val back = dashboard.shown(ShoppingListContentFragment::class.java)
        await { "Apples" in texts(back.requireView()) }
    }

    @Test
    fun theListIsSharedAndUnsharedFromItsMenuAndAListGoneFromTheServiceCannotBeShared() {
        listId = ListsOnTheService.seed(server, "Weekly", "Apples")
        // an app on the device that takes shared text
        val chat = ComponentName("org.chat", "org.chat.Share")
        // Registering an activity that accepts ACTION_SEND with text/plain gives the share intent
        // a target on the device.
        shadowOf(app.packageManager).addActivityIfNotPresent(chat)
        shadowOf(app.packageManager).addIntentFilterForActivity(chat, IntentFilter(Intent.ACTION_SEND).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataType("text/plain")
        })
        val (dashboard, list) = openList()
        await { "Apples" in texts(list.requireView()) }
        // The toolbar's menu shows the "Manage sharing" entry in the list's own view tree.
        list.binding.toolbar.onMenuClick!!.invoke()
        await { "Manage sharing" in texts(list.requireView()) }
        tapRow(list.requireView(), "Manage sharing")
        val share = dashboard.shown(ShoppingListShareFragment::class.java)
        await { "Anyone with the link can see and edit Weekly." in texts(share.requireView()) }
        share.binding.primaryButton.performClick()
        // The shadow records the activities started from the dashboard.
        val started = shadowOf(dashboard)
        // peek leaves the intent queued; nextStartedActivity below takes it off the queue.
        await { started.peekNextStartedActivity()?.action == Intent.ACTION_SEND }
        // Asking the service to share again returns the link, and the text the app sent must end
        // with it.
        val link = JsonParser.parseString(ListsOnTheService.call(server, "PUT", "v1/shopping-lists/$listId/share", "")).asJsonObject.get("shareData").asString
        assertTrue(started.nextStartedActivity.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith(": $link"))
        // sharing stops from the same screen, once confirmed
        await { share.binding.secondaryButton.isShown }
        share.binding.secondaryButton.performClick()
        await { "Stop sharing Weekly?" in dialogTexts() }
        // The confirmation is tapped through its label inside the dialog's decor view.
        assertTrue(SignedIn.click(ShadowDialog.getLatestDialog().window!!.decorView, "Stop sharing"))
        // single() holds because this test seeded only one list.
        await { JsonParser.parseString(service.allLists()).asJsonArray.single().asJsonObject["shareType"].asString == "Private" }

        // the list is deleted on another device: sharing it is refused with the service's error
        ListsOnTheService.call(server, "DELETE", "v1/shopping-lists/$listId", "")
        share.binding.primaryButton.performClick()
        await { "The shopping list no longer exists." in dialogTexts() }
        // The share intent was taken off the queue above, so null here means the refused share
        // started nothing.
        assertEquals(null, started.peekNextStartedActivity())
    }

    @Test
    fun shoppingListLinksJoinASharedListOpenAListOrAddingAndALinkNoLongerValidShowsTheError() {
        // Weekly is seeded second, so its id is used below to reopen it by link.
        val party = ListsOnTheService.seed(server, "Party", "Crisps")
        val weekly = ListsOnTheService.seed(server, "Weekly", "Apples")
        // another member shared their list: its link opens the app
        val link = JsonParser.parseString(ListsOnTheService.call(server, "PUT", "v1/shopping-lists/$party/share", "")).asJsonObject.get("shareData").asString
        // Opening the dashboard with the shared link lands on the list's content screen.
        val joined = Dashboard.open(link).shown(ShoppingListContentFragment::class.java)
        await { "Crisps" in texts(joined.requireView()) }
        // Joining through the link raised Party's subscriber count to 1.
        assertEquals(1, JsonParser.parseString(service.allLists()).asJsonArray.first { it.asJsonObject["id"].asLong == party }.asJsonObject["subscribersCount"].asInt)

        // a link to one list makes it the active one again; the add-item link opens the list's add screen
        val specific = Dashboard.open("https://calgary.shop.example/shopping-list/overview/$weekly").shown(ShoppingListContentFragment::class.java)
        await { "Apples" in texts(specific.requireView()) }
        Dashboard.open("https://calgary.shop.example/shopping-list/add-item").shown(ShoppingListAddItemsFragment::class.java)

        // Unsharing makes the service treat the same link as no longer valid, which the app then
        // shows in a dialog.
        ListsOnTheService.call(server, "PUT", "v1/shopping-lists/$party/unshare", "")
        Dashboard.open(link).shown(ShoppingListContentFragment::class.java)
        await { "This sharing link is no longer valid." in dialogTexts() }
    }

    @Test
    fun anOfferActivatedInTheOffersListJoinsTheActiveListAndItsSnackbarMovesItToAnotherList() {
        val party = ListsOnTheService.seed(server, "Party", "Crisps")
        listId = ListsOnTheService.seed(server, "Weekly", "Apples")
        // Replaces the earlier configuration with the services the offers screens need as well.
        AppConfigHandler.services(server, "shoppingListV2", "coupons", "couponsV2", "store")
        // The chain id "beta" matches the coupon's chainIds and the chainId in the link opened
        // below.
        StoresHandler.of(server).putChain("""{"id":"beta","name":"Beta","logoUrl":"https://logo/beta","color":"#0000FF","displayOrder":1}""", false)
        CouponsHandler.of(server).addCoupon("""
            {"couponId":"o-3","campaignId":"camp-o-3","campaignType":"calgaryPersonalOffer",
             "validFrom":"2026-12-01T00:00:00Z","validTo":"2027-01-31T00:00:00Z","activationTime":null,
             "dateToPickUp":null,"prices":null,"discount":null,"storeIds":null,"chainIds":["beta"],
             "isRedeemed":false,"redeemedCount":0,"redemptionLimit":1,
             "campaignContent":{"title":"Bread","description":"Bread for members","imageUrl":"https://img/o-3","discountLabel":"-20%","productIds":[],"conditionLabel":null,"redemptionLimitLabel":null}}
        """.trimIndent())
        val dashboard = Dashboard.open("https://calgary.shop.example/coupons?chainId=beta")
        val offers = dashboard.shown(CalgaryOfferCouponsListFragment::class.java)
        // A lambda, so each use searches the current view tree for the list again.
        val list = { find(offers.requireView(), RecyclerView::class.java)!! }
        await { "Bread" in texts(list()) }
        // the drawn offer row's image: a tap activates the offer
        list().findViewById<View>(com.pelnoren.store.R.id.couponBackground).performClick()
        // Weekly, seeded last, is the active list that the activated offer joins.
        await { "Bread" in service.itemsOf(listId) }
        // The quoted offer id in the item's JSON shows that the offer itself joined, not only its
        // title.
        assertTrue("\"o-3\"" in service.itemsOf(listId))
        await { "Item added to Weekly" in texts(dashboard.window.decorView) }

        // the snackbar's action: the lists to move the added offer to
        assertTrue(SignedIn.click(dashboard.window.decorView, "Change list"))
        // The snackbar's action opens the picker dialog of the member's lists.
        val picker = dashboard.shown(SelectShoppingListDialog::class.java)
        await { "Party" in texts(picker.requireView()) }
        tapRow(picker.requireView(), "Party")
        // The move takes effect only after a list is chosen and "Move items" is tapped.
        assertTrue(SignedIn.click(picker.requireView(), "Move items"))
        // Both halves are required: the item is in Party and has left Weekly.
        await { "Bread" in service.itemsOf(party) && "Bread" !in service.itemsOf(listId) }
    }
}
