/*
 * Abstract base view model with no members of its own.
 */
package sections

import com.ixtafen.core.arch.mvvm.BaseViewModel

abstract class ChildViewModel : BaseViewModel<Any>()
