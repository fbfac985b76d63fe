package screen.base

import com.ixtafen.core.arch.mvvm.ViewModel
import com.ixtafen.core.resources.ColorResource
import com.ixtafen.core.resources.TextResource
import com.airbnb.lottie.model.KeyPath as IconResource

/**
 * Content for the shared action screen. Every member except buttonColor has a default (an empty
 * one, or -1 for requestCode).
 */
interface ActionScreenViewModel : ViewModel {

	/**
	 * A value of -1 makes BaseViewModelFragment play the animation at once.
	 */
	val requestCode: Int
		get() = -1

	val title: TextResource
		get() = TextResource.empty()

	val subtitle: TextResource
		get() = TextResource.empty()

	val iconRes: Int
		get() = -1

	val buttonText: TextResource
		get() = TextResource.empty()

	val buttonColor: ColorResource

	val message: TextResource
		get() = TextResource.empty()

	val placeholder: IconResource?
		get() = null

	val actionEvent: (() -> Unit)?
		get() = null

	fun onButtonClick() {
	}
}
