package sandbox.compose

/**
 * A close listener whose onClose does nothing, for callers that must pass one.
 */
class EmptyDisposable : CloseListener {
  override fun onClose() = Unit
}
