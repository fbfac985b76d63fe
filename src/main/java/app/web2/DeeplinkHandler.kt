package app.web2

import com.ixtafen.core.arch.web.BaseWebViewModel

/**
 * Both methods take the view model as a parameter, so one handler can act on any web screen.
 */
interface DeeplinkHandler {

	fun handleDeeplink(viewModel: BaseWebViewModel<*>, deeplinkUrl: String): Boolean

	/**
	 * Lets the handler take over a url the web view is about to load.
	 * The callbacks default to doing nothing.
	 */
	fun onOverrideUrlLoading(
		viewModel: BaseWebViewModel<*>,
		url: String?,
		onHandled: () -> Unit = {},
		onNotHandled: () -> Unit = {},
		onFailed: (cause: Throwable) -> Unit = {},
	): Boolean
}
