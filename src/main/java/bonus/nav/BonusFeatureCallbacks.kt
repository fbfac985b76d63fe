package bonus.nav

import app.feature.titles.TitleItem
import app.result.Result
import bonus.BonusByType
import bonus.BonusStatementItem
import com.ixtafen.core.resources.TextResource
import kotlin.math.roundToInt

/**
 * What the bonus screens ask of the app around them: whether bonus is available, the bonus title items, opening
 * a bonus item (its receipt) and links. The app implements the first group; the screens' own calls are answered
 * through them.
 */
interface BonusFeatureCallbacks {

    suspend fun checkBonusAvailable(): Result<Boolean>

    fun showBonus()

    fun hideBonus()

    fun isBonusEnabled(): Boolean

    fun getBonusItems(): List<TitleItem>

    suspend fun onBonusItemClick(item: BonusStatementItem): Result<Unit>

    suspend fun openUrl(url: String)

    fun titleItems(): List<TitleItem> = getBonusItems()

    suspend fun handleItemClick(item: BonusStatementItem): Result<Unit> = onBonusItemClick(item)

    suspend fun openLink(url: String) = openUrl(url)

    suspend fun selectBenefit(url: String) = openUrl(url)

    fun isHelpEnabled(): Boolean = isBonusEnabled()

    fun isHelpAvailable(): Boolean = isBonusEnabled()

    fun showHelp() = showBonus()

    fun showHelpIfAllowed() {
        if (isBonusEnabled()) showBonus()
    }

    suspend fun isExpiryFeatureAvailableIfAllowed(): Result<Boolean> = checkBonusAvailable()

    suspend fun isFeatureAvailable(): Result<Boolean> = checkBonusAvailable()

    fun onBindingConfirmed() = showBonus()

    fun onBindingNotRequired() = hideBonus()

    /** A category's share of the bonus, e.g. "40 %". */
    fun getCategoryIcon(bonusByType: BonusByType): TextResource = formatCategoryValue(bonusByType)

    fun formatCategoryValue(item: BonusByType): TextResource =
        TextResource.ofText("${(item.percentage * 100).roundToInt()} %")
}
