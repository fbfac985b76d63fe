package sandbox.compose

/**
 * A close listener whose onCloseClicked does nothing, for callers that must pass one.
 */
class EmptyDisposable : CloseListener {
  override fun onCloseClicked() = Unit
}
