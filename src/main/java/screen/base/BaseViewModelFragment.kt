/*
 * Base fragment for the shared action screen. It binds the actionScreen layout to the view model
 * built by createViewModel, and starts the screen's animation on every resume.
 */
package screen.base

import android.content.Context
import app.screen.BaseFragment
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import ui.binding2.BR
import ui.binding2.LayoutIds
import ui.binding3.BaseToolbarBinding

abstract class BaseViewModelFragment<VM : ActionScreenViewModel> : BaseFragment<VM, BaseToolbarBinding>() {

	protected abstract fun createViewModel(): VM

	override fun onAttach(context: Context) {
		// initBinding runs before super.onAttach, handing over the layout id, the binding variable
		// and the factory for the view model.
		super.initBinding(LayoutIds.actionScreen, BR.viewModel) { createViewModel() }

		super.onAttach(context)
	}

	override fun onResume() {
		super.onResume()

		// Without a request code the animation plays at once, otherwise after a short delay
		viewModel.takeUnless { it.requestCode == -1 }
			?.let {
				// The delay is 300 ms on the main thread, and the timer is added to the view
				// disposables.
				Completable.timer(300L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
					.subscribe { binding.animationView.playAnimation() }
					.addToViewDisposables()
			}
			?: run { binding.animationView.playAnimation() }
	}
}
