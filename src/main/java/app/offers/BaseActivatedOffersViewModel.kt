/*
 * Base view model that loads coupons when it expands and publishes them as grid sections, one per
 * category. onExpand calls loadCoupons, which combines the coupon stream (with loading results
 * dropped) and an empty limits map. Each success goes to buildCategories, which asks the subclass
 * to group the coupons and then sets the bindable count and section list. Subclasses supply the
 * campaign types to load, the grouping and the click handling.
 */
package app.offers

import app.campaign.CampaignContentItem
import app.coupon.BindingVariables
import app.coupon.usecase.ObserveCouponLimitsUseCase
import app.coupon.usecase.ObserveCouponsUseCase
import app.coupons2.CampaignContentMapper
import app.coupons2.Coupon
import app.coupons2.CouponLimit
import app.coupons2.isActivated
import app.log.Logger
import app.observable.bindable
import app.observable.bindableList
import app.result.Result
import app.result.combine
import app.result.flowOf
import core.result.loading.onFailure
import core.result.loading.onSuccess
import com.ixtafen.core.arch.mvvm.BaseViewModel
import com.ixtafen.core.resources.TextResource
import core.result.loading.dropLoadingResults
import kotlin.math.ceil
import listadapter.DiffItem
import newsfeed.ui.CouponViewModel
import newsfeed.ui.IndexBadgeViewModel
import newsfeed.ui.SectionViewModel

@Suppress("TooManyFunctions", "UnnecessaryAbstractClass")
abstract class BaseActivatedOffersViewModel(
  private val campaignContentParser: CampaignContentMapper<out CampaignContentItem>,
  observeCouponLimitsUseCase: ObserveCouponLimitsUseCase?,
  private val observeCouponsUseCase: ObserveCouponsUseCase,
) : BaseViewModel<Any>() {

  var activatedOffers: List<DiffItem> by bindable(emptyList(), BindingVariables.activatedOffers)
    private set
  /**
   * Setting this notifies both the count binding and hasActivatedOffers, because
   * hasActivatedOffers is computed from this value and has no binding of its own.
   */
  var activatedOffersCount: Int by bindableList(
    0,
    intArrayOf(BindingVariables.activatedOffersCount,
    BindingVariables.hasActivatedOffers)
  )
    private set

  val hasActivatedOffers: Boolean
    get() = activatedOffersCount > 0

  abstract fun getCouponIds(): List<String>
  abstract fun groupCoupons(
    coupons: List<Coupon<out CampaignContentItem>>,
    limits: Map<String, CouponLimit>
  ): List<ActivatedOffersCategory>
  abstract fun onCouponClick(couponId: String)

  private fun buildCategories(
    coupons: List<Coupon<out CampaignContentItem>>,
    couponLimits: Map<String, CouponLimit>
  ) {
    val categories = groupCoupons(coupons, couponLimits)
    // Counts coupons across all categories, not categories, so two categories holding 2 and 3
    // coupons give 5.
    activatedOffersCount = categories.sumBy { it.coupons.size }
    activatedOffers = categories.map { category -> toCategoryItem(category) }
  }

  /**
   * Keeps only activated coupons of the given campaign types, with the earliest activation first.
   */
  protected fun List<Coupon<out CampaignContentItem>>.filterCoupons(
    vararg types: String
  ): List<Coupon<out CampaignContentItem>> {
    return filter { it.campaignType in types }
      .filter { it.isActivated() }
      .sortedBy { it.activationTime }
  }

  /**
   * With gridSpan 5: 3 coupons give ceil(4/5)=1 row of 5 slots, with badges at indices 3 and 4. 5
   * coupons give ceil(6/5)=2 rows, 10 slots, with badges at 5 to 9. An empty category still shows
   * one row of 5 badges.
   */
  private fun toCategoryItem(category: ActivatedOffersCategory): SectionViewModel {
    // Fills whole rows and always leaves at least one empty slot after the coupons.
    val slotCount = ceil((category.coupons.size + 1) / gridSpan.toFloat()).toInt() * gridSpan
    // Slots past the end of the coupon list become numbered badges that carry their own slot
    // index.
    val items = (0 until slotCount).map { index ->
      category.coupons.getOrNull(index)?.let { toCouponItem(it) }
        ?: IndexBadgeViewModel(index = index, showNumber = true)
    }
    return SectionViewModel(title = category.title, spanCount = gridSpan, items = items)
  }

  protected open fun toCouponItem(coupon: Coupon<out CampaignContentItem>): CouponViewModel =
    CouponViewModel(coupon = coupon, onCouponClick = ::onCouponClick)


  private fun loadCoupons() {
    // Limits always arrive as one successful empty map, so groupCoupons receives no limits from
    // this path.
    val couponLimitsFlow = flowOf { Result.success(emptyMap<String, CouponLimit>()) }
    // isForced is always true here. disposeOnInactive ties the subscription to the view model's
    // active state, and each success rebuilds all categories from scratch.
    combine(
      observeCouponsUseCase.invoke(parser = campaignContentParser, types = getCouponIds(), isForced = true)
        .dropLoadingResults(),
      couponLimitsFlow
    )
      .onSuccess { (coupons, couponLimits) ->
        buildCategories(coupons, couponLimits)
      }
      .onFailure { exception ->
        Logger.error(exception, "Failed to load coupons and activation limits")
      }
      .disposeOnInactive()
  }

  /**
   * Every expand starts a new load.
   */
  override fun onExpand() {
    super.onExpand()
    loadCoupons()
  }

  companion object {
    /**
     * Number of columns in each section grid, also used to round slot counts up to whole rows.
     */
    private const val gridSpan = 5
  }

  data class ActivatedOffersCategory(
    val title: TextResource,
    val coupons: List<Coupon<out CampaignContentItem>>,
    val limit: CouponLimit?
  )
}
