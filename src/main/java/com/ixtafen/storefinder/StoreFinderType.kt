/*
 * Defines three store finder modes; @Keep keeps their names through shrinking.
 */
package com.ixtafen.storefinder

import androidx.annotation.Keep

@Keep
enum class StoreFinderType {
  SELECTION, DETAIL, CUSTOM
}
