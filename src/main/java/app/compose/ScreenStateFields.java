/*
 * The same two static setters, aimed at a BaseComposeDialogFragment: setFactory fills its
 * viewModelFactory field and setBinding fills its appTheme field on the dialog passed in.
 */
package app.compose;

import androidx.lifecycle.ViewModelProvider;

import com.ixtafen.core.ui.compose.ComposeContentHost;

public final class ScreenStateFields<VM extends BaseViewModel<?>> {

	public static <VM extends BaseViewModel<?>> void setFactory(
			BaseComposeDialogFragment<VM> $this,
			ViewModelProvider.Factory value) {
		$this.viewModelFactory = value;
	}

	public static <VM extends BaseViewModel<?>> void setBinding(
			BaseComposeDialogFragment<VM> $this,
			ComposeContentHost value) {
		$this.appTheme = value;
	}
}
