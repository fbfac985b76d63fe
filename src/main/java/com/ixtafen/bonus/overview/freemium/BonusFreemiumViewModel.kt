/*
 * Drives the freemium bonus screen. onExpand checks whether the feature is available and combines
 * the balance and statistics streams. Each combined emission updates the shown amount and the
 * sorted category and month lists, and then fetches progress. Setting bonusAmount also refreshes
 * balanceText and amountText, which give the remaining amount against a fixed target of 200. A
 * request error clears the progress flag, logs, shows an error dialog and then opens bonus
 * progress.
 */
package com.ixtafen.bonus.overview.freemium

import android.animation.ValueAnimator
import bonus.BonusBalance
import bonus.BonusProgress
import bonus.BonusStatistics
import com.ixtafen.core.arch.mvvm.BaseViewModel
import com.ixtafen.core.exception.DataNotFoundException
import com.ixtafen.core.resources.TextResource
import com.ixtafen.devicebinding.domain.DeviceBindingType
import app.dialogs.DialogManager
import app.dialogs.createAlertDialogContentBuilder
import app.dialogs.createFormDialogContentBuilder
import app.error.applyErrorContent
import feature.BR
import bonus.nav.BonusFeatureCallbacks
import feature.BonusStrings
import app.ext.formatDecimal
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.Observables
import app.list.items.BonusMonthItem
import app.list.items.CategoryItem
import javax.inject.Inject
import listadapter.DiffItem
import app.money.Amount
import app.bonus2.BonusNavigator
import app.observable.bindable
import app.observable.bindableList
import app.features.DeviceBindingPrompter
import core.result.loading.toObservable
import bonus.usecase.GetBonusInfoUseCase
import bonus.usecase.GetBonusStatusUseCase
import bonus.usecase.ObserveBonusBalanceUseCase
import kotlin.math.max
import kotlin.math.min

class BonusFreemiumViewModel @Inject constructor(
  private val observeBonusBalanceUseCase: ObserveBonusBalanceUseCase,
  private val getBonusStatisticsUseCase: GetBonusStatusUseCase,
  private val getBonusProgressUseCase: GetBonusInfoUseCase,
  private val getDeviceBindingPromptTypeUseCase: DeviceBindingPrompter,
  private val dialogManager: DialogManager,
  private val navigator: BonusNavigator,
  private val featureCallbacks: BonusFeatureCallbacks
) : BaseViewModel<BonusFreemiumViewModel.ScrollListener>() {

  /**
   * Remaining is max(0, 200 - bonusAmount). For example, a shown amount of 150 leaves 50, and 230
   * leaves 0.
   */
  private val targetAmount = 200f

  /**
   * Declared with three binding ids, so a change also makes both derived texts recompute.
   */
  var bonusAmount: Float by bindableList(0f, BR.bonusAmount, BR.balanceText, BR.amountText)
    private set

  val isFreemium: Boolean by bindable(true, BR.freemium)

  var membershipAlpha: Float by bindable(0f, BR.membershipAlpha)
    private set

  /**
   * Starts as true and is cleared once statistics arrive or a request fails.
   */
  private var isInProgress: Boolean by bindable(true, BR.inProgress)

  var bonusProgress: BonusProgress? by bindable<BonusProgress?>(null, BR.bonusProgress)
    private set

  var totalBonusAmount: Amount? by bindable<Amount?>(null, BR.totalBonusAmount)
    private set

  var byCategoryItems: List<DiffItem> by bindable(emptyList(), BR.byCategoryItems)
    private set

  var byMonthItems: List<DiffItem> by bindable(emptyList(), BR.byMonthItems)
    private set

  private fun applyTotalAmount(statistics: BonusStatistics) {
    totalBonusAmount = statistics.totalAmount
  }

  private fun showDeviceBindingDialog() {
    launchOnDestroy {
      val result = dialogManager.showConfirmation(
        createFormDialogContentBuilder {
          title(TextResource.ofString(BonusStrings.deviceBindingDialogTitle))
          body(TextResource.ofString(BonusStrings.deviceBindingDialogMessage))
          confirmButton(TextResource.ofString(BonusStrings.deviceBindingDialogConfirm))
          cancelButton(TextResource.ofString(BonusStrings.deviceBindingDialogCancel))
        }
      )
      // Only a true result calls onBindingConfirmed. A cancelled dialog has no further effect.
      if (result) {
        featureCallbacks.onBindingConfirmed()
      }
    }
  }

  private fun loadBonusProgress() {
    // This runs again on every combined emission in onExpand, and each run adds another active
    // subscription. A failure goes through handleRequestError, so it also navigates away.
    getBonusProgressUseCase.fetchBonusInfo()
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(
        { progress -> bonusProgress = progress },
        { error -> handleRequestError(error, "missingAmount") }
      )
      .addActiveDisposable()
  }

  private fun checkDeviceBinding() {
    getDeviceBindingPromptTypeUseCase.observeBindingType(true)
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(
        { result ->
          if (result == DeviceBindingType.REQUIRED) {
            showDeviceBindingDialog()
          } else {
            featureCallbacks.onBindingNotRequired()
          }
        },
        { error -> timber.log.Timber.e(error, "Error in %s: ", "deviceBinding") }
      )
      .addActiveDisposable()
  }

  private fun checkIfFeatureAvailable() {
    launchOnInactive {
      val isFeatureAvailable = featureCallbacks.isFeatureAvailable()
      // Navigation happens only when the call succeeds and returns false, so a failed check leaves
      // the user on this screen. The cast expects a Boolean value.
      if (isFeatureAvailable.isSuccess && !(isFeatureAvailable.getOrNull() as Boolean)) {
        navigator.openBonusProgress()
      }
    }
  }

  private fun applyBonusBalance(bonusBalanceModel: BonusBalance) {
    val value = bonusBalanceModel.balance.value
    // A zero balance sets the amount directly and skips the stepping loop.
    if (value == 0f) {
      bonusAmount = 0f
      return
    }

    // Steps the shown amount towards the balance in increments of one.
    while (bonusAmount != value) {
      // Starting from 0 with a balance of 2.5, this sets 1, then 2, then 2.5. Each assignment
      // notifies all three bound ids.
      bonusAmount = min(value, bonusAmount + 1f)
    }
  }

  private fun updateStatistics(statistics: BonusStatistics) {
    isInProgress = false
    applyTotalAmount(statistics)

    // Categories are sorted by ascending amount. Months are sorted by ascending date, which puts
    // the latest month last, matching the scroll to the final index.
    byCategoryItems = statistics.byType
      .sortedBy { it.amount.value }
      .map { item ->
        CategoryItem(
          categoryName = item.bonusTypeDisplayName,
          categoryValue = featureCallbacks.formatCategoryValue(item)
        )
      }

    byMonthItems = statistics.byMonth
      .sortedBy { it.date }
      .map(::BonusMonthItem)
    // owner is null-checked, so no scroll happens when no listener is attached.
    owner?.scrollTo(byMonthItems.size - 1)
  }

  private fun handleRequestError(error: Throwable, source: String) {
    isInProgress = false
    timber.log.Timber.e(error, "Error in %s: ", source)

    // Navigation runs only after showSimpleDialog returns inside this launched block.
    launchOnDestroy {
      dialogManager.showSimpleDialog(
        createAlertDialogContentBuilder {
          applyErrorContent(DataNotFoundException(source))
        }
      )
      navigator.openBonusProgress()
    }
  }

  private fun getRemainingAmount(): Float = max(0f, targetAmount - bonusAmount)

  fun getMaxAmount(): Float = targetAmount

  fun getBalanceText(): TextResource {
    val remainingAmount = getRemainingAmount()
    // This text shows the remaining amount with two decimals, while the amount text uses the
    // default precision of formatDecimal.
    return if (remainingAmount <= 0f) {
      TextResource.ofString(BonusStrings.bonusBalanceTargetReached)
    } else {
      TextResource.ofString(
        BonusStrings.bonusBalanceRemaining,
        remainingAmount.formatDecimal(digits = 2)
      )
    }
  }

  fun getAmountText(): TextResource {
    val remainingAmount = getRemainingAmount()
    return when {
      // Order matters: a reached target beats an empty amount. For example, a shown amount of 120
      // falls through to the remaining text with 80.
      getRemainingAmount() <= 0f -> {
        TextResource.ofString(BonusStrings.bonusAmountTargetReached)
      }

      bonusAmount == 0f -> {
        TextResource.ofString(BonusStrings.bonusAmountEmpty)
      }

      else -> {
        TextResource.ofString(
          BonusStrings.bonusAmountRemaining,
          remainingAmount.formatDecimal()
        )
      }
    }
  }

  fun startAnimation() {
    // Fades membershipAlpha from 0 to 1 over 500 ms, setting the bound property on each animation
    // frame.
    ValueAnimator.ofFloat(0f, 1f).apply {
      duration = 500
      addUpdateListener { animation -> membershipAlpha = animation.animatedValue as Float }
      start()
    }
  }

  fun onBindDeviceClicked() {
    checkDeviceBinding()
  }

  fun onPrimaryActionClicked() {
    navigator.openBonusProgress()
  }

  fun onSecondaryActionClicked() {
    navigator.openBonusHistory()
  }

  fun onInfoClicked() {
    navigator.openOverview()
  }

  override fun onExpand() {
    super.onExpand()
    checkIfFeatureAvailable()

    // combineLatest first emits once both streams have produced a value, and then again whenever
    // either one emits. An error from either stream ends the subscription.
    Observables.combineLatest(
      observeBonusBalanceUseCase.observeBonusBalance().toObservable(),
      getBonusStatisticsUseCase.getBonusStatus().toObservable()
    )
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(
        { (balance, statistics) ->
          applyBonusBalance(balance)
          updateStatistics(statistics)
          loadBonusProgress()
        },
        { error -> handleRequestError(error, "accountData") }
      )
      .addActiveDisposable()
  }

  /**
   * Implemented by BonusFreemiumFragment, which scrolls its item list to the given position.
   */
  interface ScrollListener {
    fun scrollTo(position: Int)
  }
}
