/*
 * Layout resource ids of the four bubble layouts, which DataBinderMapperImpl maps to their binding
 * classes.
 */
package com.ixtafen.blobs;

import com.pelnoren.store.R;

/** Layouts of the bubble views. */
public final class BlobLayouts {
    public static final int blobCard = R.layout.blob_card;
    public static final int blobDetail = R.layout.blob_detail;
    public static final int guideline = R.layout.blob_guideline;
    public static final int moneyItem = R.layout.blob_money_item;

    private BlobLayouts() {
    }
}
