/*
 * Base fragment for more-menu screens. It reports MORE_MENU for tracking and finishes the host
 * activity when its view model asks. After view creation it sets bottom-tab display, then lets the
 * subclass build its views.
 */
package app.moremenu2

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import app.screen.BaseFragment
import app.tracking.TrackingPage
import com.ixtafen.core.ui.ScreenDisplayMode

abstract class BaseMoreMenuFragment<VM : BaseMoreMenuViewModel, B : ViewDataBinding> : BaseFragment<VM, B>(),
    BaseMoreMenuViewModel.ScreenFinisher {

    override fun getAnalyticsScreen(): TrackingPage = MenuConstants.MORE_MENU

    override fun finishScreen() = requireActivity().finish()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        screenDisplayMode = ScreenDisplayMode.WithBottomTabBar
        initViews()
    }

    abstract fun initViews()
}
