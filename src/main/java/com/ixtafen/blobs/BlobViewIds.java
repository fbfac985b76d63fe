/*
 * View id resources used inside the bubble layouts: the click and appear targets, the halved
 * background, and the guides and frames that position content.
 */
package com.ixtafen.blobs;

import com.pelnoren.store.R;

/** View ids of the bubble layouts. */
public final class BlobViewIds {
    public static final int clickTarget = R.id.blob_click_target;
    public static final int appearTarget = R.id.blob_appear_target;
    public static final int halvedBackground = R.id.halved_background;
    public static final int guideTop = R.id.guide_top;
    public static final int guideBottom = R.id.guide_bottom;
    public static final int guideLeft = R.id.guide_left;
    public static final int guideRight = R.id.guide_right;
    public static final int startGuide = R.id.start_guide;
    public static final int endGuide = R.id.end_guide;
    public static final int leftFrame = R.id.left_frame;
    public static final int rightFrame = R.id.right_frame;

    private BlobViewIds() {
    }
}
