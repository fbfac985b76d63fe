/*
 * Anchors a hint on a view with the inner-circle highlight. The padding passed is the negated
 * ANCHOR_PADDING pixel size, and the builder is returned for chaining.
 */
package com.ixtafen.blobs

import app.model.color.ResourceDimensions
import app.ui.DimensionResources
import com.ixtafen.core.ui.hintview.Hint

internal fun Hint.Builder.setCircleInnerAnchor(
    anchorViewId: Int,
    dimenResources: ResourceDimensions,
): Hint.Builder = setAnchorViewId(
    anchorViewId = anchorViewId,
    highlight = Hint.AnchorHighlight.CIRCLE_INNER,
    padding = -dimenResources.getDimensionPixelSize2(DimensionResources.ANCHOR_PADDING)
)
