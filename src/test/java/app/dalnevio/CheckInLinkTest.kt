package app.dalnevio

import android.net.Uri
import androidx.navigation.ActionOnlyNavDirections
import app.dalnevio.nav.DalneVioDeepLinkHandler
import app.navigation2.LinkResult
import com.ixtafen.dalnevio.DalneVioCode
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The check-in's entry: a till's check-in link (as its QR code holds it, or as a deep link) opens the POS
 * check-in with the link; other links, and a link without a location, are not check-ins.
 */
@RunWith(RobolectricTestRunner::class)
class CheckInLinkTest {

    private val handler = DalneVioDeepLinkHandler(ActionOnlyNavDirections(4711))

    @Test
    fun aTillLinkOpensTheCheckInWithTheLink() = runBlocking {
        val link = DalneVioCode.buildDefaultUri("till-9")
        assertEquals("till-9", DalneVioCode.parseLocation(link))
        val result = handler.resolveLink(link)
        assertTrue(result is LinkResult.Success)
        val direction = (result as LinkResult.Success).direction
        assertEquals(4711, direction.actionId)
        assertEquals(link.toString(), direction.arguments.getString(DalneVioDeepLinkHandler.ARG_TILL_CODE))
    }

    @Test
    fun otherLinksAndLinksWithoutALocationAreNotCheckIns() = runBlocking {
        val host = DalneVioCode.buildDefaultUri("x").host
        assertNull(DalneVioCode.parseLocation(Uri.parse("https://$host/checkin?l=")))
        assertNull(DalneVioCode.parseLocation(Uri.parse("https://$host/receipts?l=till-9")))
        assertNull(DalneVioCode.parseLocation(Uri.parse("https://elsewhere.example/checkin?l=till-9")))
        assertEquals(LinkResult.Unhandled, handler.resolveLink(Uri.parse("https://$host/checkin")))
    }
}
