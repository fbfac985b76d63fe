/*
 * Decodes a fixed two-bubble payload with the app's Json setup, maps each entry to a CampaignBlob,
 * and checks its fields and role visibility. It then feeds system and campaign blobs to a fresh
 * CalgaryBlobPositioningManager per test to check slots and reading order. The last test draws a
 * BlobShapeView into a bitmap with native graphics to check its round clip. Campaign tests
 * destructure the decoded list, so they rely on payload order: deals first, quiz second.
 */
package home

import app.campaign.blobs.CampaignBlobsListModel
import app.campaign.blobs.toCampaignBlob
import app.config.JsonFactory
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import app.feed.isVisibleForRole
import com.ixtafen.blobs.Blob
import com.ixtafen.blobs.BlobDimens
import com.ixtafen.blobs.BlobShapeType
import com.ixtafen.blobs.BlobShapeView
import com.ixtafen.blobs.CampaignBlob
import com.ixtafen.blobs.SystemBlob
import com.ixtafen.core.auth.user.Role
import com.pelnoren.store.home.blobs.BlobType
import com.pelnoren.store.home.blobs.CalgaryBlobPositioningManager
import com.pelnoren.store.home.blobs.CalgaryBlobPositioningManager.SlotID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Home bubbles: campaign bubbles as v1/bubbles sends them, who sees them, and where the bubbles sit. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BubbleRulesTest {

    /**
     * Builds the same Json configuration and serializer module the app uses, so the payload is
     * decoded as the app would decode it.
     */
    private val json = JsonFactory().run { createJson(setOf(createSerializersModule())) }

    /**
     * The first entry sets every field the asserts read. The second omits colour, subtitle, action
     * and bold, and gives a size and a segmentation that the mapping does not recognise.
     */
    private val bubbles = """
        {"bubbles":[
          {"title":"Autumn deals","subtitle":"Up to 30%","backgroundColor":"#FF3366","actionUrl":"https://example.test/a",
           "useWebWrapper":true,"priority":2.0,"size":"L","segmentationType":"member","isBold":true},
          {"title":"Quiz","priority":1.0,"size":"XL","segmentationType":"robots"}
        ]}
    """.trimIndent()

    /**
     * The payload always contains the bubbles array, so blobs is non-null here.
     */
    private fun campaigns() = json.decodeFromString(CampaignBlobsListModel.serializer(), bubbles).blobs!!.map { it.toCampaignBlob() }

    @Test
    fun campaignBubblesAreReadWithTheirRules() {
        val (deals, quiz) = campaigns()
        assertEquals(Blob.Size.LARGE, deals.size)
        // The JSON priority 2.0 arrives as the Int 2.
        assertEquals(2, deals.priority)
        // isBold true selects the bold header appearance.
        assertEquals(BlobDimens.boldHeaderColor, deals.titleTextAppearance)
        assertTrue(deals.actionWebWrapper)
        assertEquals("Autumn deals", deals.analyticsTitle)
        assertEquals(CampaignBlob.UserType.MEMBER, deals.userType)
        // an unknown size is medium, an unknown audience is everyone, a regular header is not bold
        assertEquals(Blob.Size.MEDIUM, quiz.size)
        assertEquals(CampaignBlob.UserType.ALL, quiz.userType)
        assertEquals(BlobDimens.regularHeaderColor, quiz.titleTextAppearance)
    }

    @Test
    fun campaignsAreShownToTheirAudienceOnly() {
        val (forMembers, forAll) = campaigns()
        assertTrue(forMembers.isVisibleForRole(Role.MEMBER))
        assertFalse(forMembers.isVisibleForRole(Role.FREEMIUM))
        assertTrue(forAll.isVisibleForRole(Role.FREEMIUM))
        assertTrue(forAll.isVisibleForRole(Role.ANONYMOUS))
    }

    /**
     * Every system bubble is small with priority 1, so slot choice can depend only on its type.
     */
    private fun bubble(type: BlobType) = SystemBlob(size = Blob.Size.SMALL, type = type, priority = 1, analyticsTitle = type.name)

    @Test
    fun bubblesTakeTheirSlotsAndOneCampaignTheCampaignSlot() {
        val manager = CalgaryBlobPositioningManager()
        val games = bubble(BlobType.GAMES)
        val (deals, quiz) = campaigns()

        // Four blobs go in but only three are placed. The campaigns have priorities 1 (quiz) and 2
        // (deals), and quiz wins the single campaign slot.
        manager.setBlobs(listOf(bubble(BlobType.BONUS), games, deals, quiz))
        assertEquals(SlotID.TOP_LEFT_FIRST_SLOT, manager.findSlotFor(games).id)
        // only the first campaign by priority gets the campaign slot
        assertEquals(SlotID.CAMPAIGN_TOP_RIGHT_SLOT, manager.findSlotFor(quiz).id)
        assertEquals(3, manager.slotBlobs.size)

        // with the rewards bubble present, games move to the second top-left slot
        manager.setBlobs(listOf(games, bubble(BlobType.REWARDS)))
        assertEquals(SlotID.TOP_LEFT_SECOND_SLOT, manager.findSlotFor(games).id)
    }

    @Test
    fun everyPlacedBubbleIsKeptInSlotOrder() {
        val manager = CalgaryBlobPositioningManager()
        val bonus = bubble(BlobType.BONUS)
        val games = bubble(BlobType.GAMES)
        val pharmacy = bubble(BlobType.PHARMACY)
        // centre, first top-left and bottom-right slots: the order the bubbles are chained in for TalkBack
        assertEquals(listOf(bonus, games, pharmacy), manager.filterBlobs(manager.setBlobs(listOf(pharmacy, games, bonus))))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aShapeConfiguredAfterItsLayoutIsDrawnAsItsCircle() {
        val context = RuntimeEnvironment.getApplication()
        val shape = BlobShapeView(context)
        shape.addView(View(context).apply { setBackgroundColor(Color.RED) },
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        // Measure and layout run before configure, so the shape must pick up a size it already
        // has.
        val exactly = View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY)
        shape.measure(exactly, exactly)
        shape.layout(0, 0, 200, 200)
        shape.configure(100f, BlobShapeType.ROUND)
        // A fresh ARGB_8888 bitmap starts fully transparent (0), so any pixel the clipped draw
        // skips reads 0. If the circle fills the 200 px square, the corner point (2,2) lies about
        // 138.6 px from the centre (100,100), beyond a radius of 100.
        val drawn = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).also { shape.draw(Canvas(it)) }
        // The centre shows the red child view, so the content is drawn inside the clip.
        assertEquals(Color.RED, drawn.getPixel(100, 100))
        // the corner lies outside the circle
        assertEquals(0, drawn.getPixel(2, 2))
    }
}
