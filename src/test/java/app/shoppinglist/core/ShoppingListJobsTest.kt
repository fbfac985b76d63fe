package app.shoppinglist.core

import com.pelnoren.store.host.StandInServices
import app.network.logging.LoggingInterceptorFactory
import app.viewmodels.CreateShoppingListUseCase
import app.viewmodels.GetAllShoppingListsUseCase
import app.viewmodels.UpdateShoppingListItemAmountUseCase
import backend.AppConfigHandler
import backend.ShoppingListHandler
import backend.StandInServer
import com.ixtafen.shoppinglist.data.web.ShoppingListWebService
import com.ixtafen.shoppinglist.domain.ShoppingListException
import coroutines.DefaultDispatcherProvider
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import shoppinglist.data.ShoppingListPreferences
import android.net.Uri
import app.navigation2.LinkResult
import app.navigation5.ExtendedNavDirections
import app.viewmodels.RemoveShoppingListUseCase
import androidx.navigation.ActionOnlyNavDirections
import com.ixtafen.shoppinglist.content.ShoppingListContentFragmentArgs
import com.ixtafen.shoppinglist.navigation.ShoppingListDeepLink
import com.ixtafen.shoppinglist.navigation.ShoppingListDeepLinkHandler
import com.ixtafen.shoppinglist.navigation.ShoppingListNavConfig
import shoppinglist.model.ShoppingListCreateItem

/**
 * At the shopping-list API: lists made, listed, renamed and refused past the server's
 * limit, and items added, changed in amount, edited and deleted, through the app's web service (base URL
 * from the "shoppingListV2" configuration) and the repositories its module builds.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ShoppingListJobsTest {

    private lateinit var server: StandInServer
    private val dispatchers = DefaultDispatcherProvider()
    private val module = ShoppingListModule()

    @Before
    fun start() {
        server = StandInServer.start()
        // This needs the running server, so it comes after start; webService later reads the
        // result through StandInServices.remoteConfig.
        AppConfigHandler.services(server, "shoppingListV2")
    }

    @After
    fun stop() = server.stop()

    private fun webService(): ShoppingListWebService {
        val services = StandInServices(server)
        val config = services.remoteConfig
        val client = services.authClient("Bearer member")
        return ShoppingListWebService(client, LoggingInterceptorFactory(), config)
    }

    @Test
    fun listsAreCreatedListedRenamedAndRefusedPastTheLimit() {
        // The first argument is the list limit, which the refused third list reports back below as
        // maxCount 2.
        ShoppingListHandler.of(server).setLimits(2, 50)
        val lists = module.provideItemRepository(
            dispatchers, webService(), ShoppingListPreferences(RuntimeEnvironment.getApplication())
        )

        val weekly = CreateShoppingListUseCase(lists).execute("Weekly").blockingGet()
        // activateList = false keeps Weekly as the current list, which the next assertion relies
        // on.
        CreateShoppingListUseCase(lists).execute("Party", activateList = false).blockingGet()
        assertEquals(weekly, lists.getCurrentList())
        // The names are compared as an ordered list, so the returned lists must come back in
        // creation order.
        assertEquals(listOf("Weekly", "Party"), GetAllShoppingListsUseCase(lists).execute().blockingGet().map { it.name })

        // renameList takes no list; the assertions show it renames the current list, Weekly.
        lists.renameList("Groceries").blockingAwait()
        assertEquals("Groceries", lists.getCurrentList().name)
        assertTrue(ShoppingListHandler.of(server).allLists().contains("Groceries"))

        // Two lists already exist, so a third goes past the limit of 2; test().await() collects
        // the error instead of throwing it.
        val refused = lists.createList("Third").test().await()
        refused.assertError(ShoppingListException.MaxAmountOfListsExceededException::class.java)
        assertEquals(2, (refused.errors().single() as ShoppingListException.MaxAmountOfListsExceededException).maxCount)
    }

    @Test
    fun itemsAreAddedChangedEditedAndDeleted() = runBlocking {
        // Category 1 is registered so that editing an item into category 1 succeeds later, while
        // the unregistered category 9 is refused.
        ShoppingListHandler.of(server).addCategory(1, "Dairy", "#FFFFFF", 1)
        val service = webService()
        val lists = module.provideItemRepository(dispatchers, service, ShoppingListPreferences(RuntimeEnvironment.getApplication()))
        val items = module.provideListRepository(service, dispatchers)
        val list = lists.createList("Weekly").blockingGet()
        assertTrue(items.observeItems(list).blockingFirst().isEmpty())

        // The returned items keep the entries' order, Milk then Bread, which first() and added[1]
        // below rely on.
        val added = items.mapFromEntries(
            listOf(
                ShoppingListCreateItem("Milk", 1, null, null, null, null, null, null),
                ShoppingListCreateItem("Bread", 2, null, null, null, null, null, null),
            )
        )
        assertEquals(listOf("Milk", "Bread"), added.map { it.name })

        val milk = added.first()
        UpdateShoppingListItemAmountUseCase(items)(milk.id, 3).blockingAwait()
        assertEquals(3, items.getItem(milk.id)!!.amount)

        // The same edit runs twice. With category 9 the Result fails with
        // InvalidCategoryException; with category 1 it succeeds and returns the item with its new
        // name and category.
        val refused = items.updateItem(milk.id, "Oat milk", 9, null, 1.5f, 3)
        assertTrue(refused.exceptionOrNull() is ShoppingListException.InvalidCategoryException)
        val edited = items.updateItem(milk.id, "Oat milk", 1, null, 1.5f, 3).getOrNull()!!
        assertEquals("Oat milk" to 1L, edited.name to edited.categoryId)

        // The removal is checked both in the observed items and in the server's own item store.
        items.removeItem(added[1].id)
        assertEquals(listOf("Oat milk"), items.observeItems(list).blockingFirst().map { it.name })
        assertTrue(!ShoppingListHandler.of(server).itemsOf(list.id).contains("Bread"))
    }

    /**
     * Resolves a link and, on success, checks that it starts at the shopping-list destination and
     * returns the decoded fragment arguments. Any other result gives null, which the tests read as
     * "not a shopping-list link".
     */
    private fun open(handler: ShoppingListDeepLinkHandler, link: String): ShoppingListContentFragmentArgs? {
        val result = runBlocking { handler.resolveLink(Uri.parse(link)) }
        if (result !is LinkResult.Success) return null
        val direction = result.direction as ExtendedNavDirections
        assertEquals(com.pelnoren.store.R.id.shoppingList, direction.extendedArgs.startDestination)
        return ShoppingListContentFragmentArgs.fromBundle(direction.extendedArgs.args!!)
    }

    @Test
    fun linksOpenAListMakingItActiveAndASharedListIsJoinedByItsLink() {
        val service = webService()
        val preferences = ShoppingListPreferences(RuntimeEnvironment.getApplication())
        val lists = module.provideItemRepository(dispatchers, service, preferences)
        val weekly = lists.createList("Weekly").blockingGet()
        lists.createList("Party").blockingGet()
        val handler = ShoppingListDeepLinkHandler(
            ActionOnlyNavDirections(com.pelnoren.store.R.id.shoppingList), ShoppingListNavConfig.create(), RemoveShoppingListUseCase(lists)
        )

        // a link to one list makes it the active one, though another list is newer
        assertTrue(open(handler, "https://calgary.example/shopping-list/overview/${weekly.id}")!!.joinUrl == null)
        // fetchLists(false) is read back as the active list, showing that the link changed the
        // repository and not just the arguments.
        assertEquals(weekly.id, lists.fetchLists(false).blockingGet().id)
        // The overview link without an id opens the list without the add-items view, the add-item
        // path sets showAddItems, and a coupons path yields null.
        assertEquals(false, open(handler, "https://calgary.example/shopping-list/overview")!!.showAddItems)
        assertEquals(true, open(handler, "https://calgary.example/shopping-list/add-item")!!.showAddItems)
        assertEquals(null, open(handler, "https://calgary.example/coupons/overview"))

        // sharing gives a link; opening it joins that list
        val link = runBlocking { service.getSharedLink(weekly.id) }.getOrNull()!!.shareData
        // The share link itself resolves to arguments whose Join holds the same URL.
        val join = open(handler, link)!!.joinUrl!!
        assertEquals(ShoppingListDeepLink.Join(link), join)
        val joined = lists.getListByUrl(join.url).blockingGet()
        assertEquals(weekly.id to "Weekly", joined.id to joined.name)
        // One extra character makes the link unknown to the server, and the repository reports
        // this as SharingLinkIsNotValidException.
        assertTrue(lists.getListByUrl(link + "x").test().await().errors().single() is ShoppingListException.SharingLinkIsNotValidException)
    }

    @Test
    fun aListLinkWithoutANumericIdIsNoShoppingListLink() {
        // parse gives null when the segment after overview is not numeric.
        assertEquals(null, ShoppingListDeepLink.parse(Uri.parse("https://calgary.example/shopping-list/overview/abc")))
    }
}
