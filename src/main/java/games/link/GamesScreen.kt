/*
 * Contract for a games screen. Implementers must supply refresh and reward claiming. Everything
 * else has a default: an unavailable game, fixed title and color resources, inverted system UI,
 * and a load that does nothing.
 */
package games.link

import app.closebutton.LayoutIds
import app.closebutton.StringIds
import com.ixtafen.core.resources.ColorResource
import com.ixtafen.core.resources.TextResource
import com.ixtafen.core.ui.SystemUiAppearance
import com.ixtafen.games.domain.Game

interface GamesScreen {

    fun isAvailable(game: Game): Boolean = false

    fun getTitle(game: Game): TextResource = TextResource.factory.fromStringRes(StringIds.gamesRetryLabel)

    fun getBackgroundColor(game: Game): ColorResource = ColorResource.factory.fromColorRes(LayoutIds.gamesLayout)

    val systemUiAppearance: SystemUiAppearance
        get() = SystemUiAppearance.Inverted

    suspend fun onLoad() {}

    suspend fun onRefresh()

    suspend fun claimReward(rewardId: String?, ticketId: String?)

}
