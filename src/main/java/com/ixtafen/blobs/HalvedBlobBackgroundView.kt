/*
 * Hosts an inflated guideline layout and exposes two of its image views as the top and bottom
 * halves of a split background.
 */
package com.ixtafen.blobs

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.blobs.GuidelineBinding

class HalvedBlobBackgroundView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

  private val inflater = LayoutInflater.from(context)
  /**
   * Inflated and attached to this view during construction, so the image views exist before either
   * property is read.
   */
  private val binding: GuidelineBinding = GuidelineBinding.inflate(inflater, this, true)

  val topHalfView: ImageView get() = binding.iconView
  val bottomHalfView: ImageView get() = binding.badgeView

}
