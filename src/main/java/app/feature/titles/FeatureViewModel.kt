/*
 * Exposes the title items supplied by the bonus feature callbacks and passes the continue action
 * on to the bonus navigator.
 */
package app.feature.titles

import bonus.nav.BonusFeatureCallbacks
import javax.inject.Inject
import app.bonus2.BonusNavigator
import com.ixtafen.core.arch.mvvm.BaseViewModel

class FeatureViewModel @Inject constructor(
    private val featureCallbacks: BonusFeatureCallbacks,
    private val navigator: BonusNavigator
) : BaseViewModel<Any>() {

    /**
     * Read anew from the callbacks on every access, because nothing is cached here.
     */
    val items: List<TitleItem>
        get() = featureCallbacks.titleItems()

    fun onContinueClick() {
       navigator.continueBonus()
    }

}
