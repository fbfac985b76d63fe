/*
 * Base web screen that pairs a profile web view model with the shared web page binding.
 */
package profile.web2

import app.ui.binding2.WebPageBinding
import com.ixtafen.core.arch.web.BaseWebFragment

abstract class BaseProfileWebScreen<VM : BaseProfileWebViewModel> : BaseWebFragment<VM, WebPageBinding>()
