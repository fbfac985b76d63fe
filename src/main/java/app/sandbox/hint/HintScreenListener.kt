/*
 * Receives a hint screen's button clicks, one method per hint placement, plus the close action.
 */
package app.sandbox.hint

import app.hintview.HintAnchor

interface HintScreenListener {

  fun showTopLeft()

  fun showTopRight()

  fun showTopWide(anchor: HintAnchor)

  fun showCenter()

  fun showBottomLeft()

  fun showBottomRight()

  fun showAll()

  fun showWithSteps()

  fun onCloseClicked()
}
