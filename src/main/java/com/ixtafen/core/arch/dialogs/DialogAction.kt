/*
 * Declares three constants, PRIMARY, SECONDARY and DISMISS, with no further data or behaviour.
 */
package com.ixtafen.core.arch.dialogs

enum class DialogAction {
  PRIMARY,
  SECONDARY,
  DISMISS,
}
