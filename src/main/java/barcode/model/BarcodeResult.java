/*
 * Wraps a BarcodeData and maps its geometry through an optional Matrix once, in the constructor.
 * The getters then return the stored box and corners, while format, raw value and value type are
 * read from the wrapped barcode on each call.
 */
package barcode.model;

import barcode.source.BarcodeData;
import barcode.geometry.GeometryUtils;

import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.internal.Preconditions;

public class BarcodeResult {
    private final BarcodeData barcode;
    private final Rect boundingBox;
    private final Point[] cornerPoints;

    @KeepForSdk
    public BarcodeResult(BarcodeData barcode, Matrix matrix) {
        // A null barcode fails here, before any geometry is read. A null matrix or null geometry
        // skips the transform, and the value is stored as received.
        this.barcode = Preconditions.checkNotNull(barcode);
        Rect rect = barcode.getBoundingBox();
        if (rect != null && matrix != null) {
            GeometryUtils.transformRect(rect, matrix);
        }
        this.boundingBox = rect;
        Point[] points = barcode.getCornerPoints();
        if (points != null && matrix != null) {
            GeometryUtils.transformPoints(points, matrix);
        }
        this.cornerPoints = points;
    }

    public Rect getBoundingBox() {
        return this.boundingBox;
    }

    public Point[] getCornerPoints() {
        return this.cornerPoints;
    }

    // Formats above 4096 and the zero format are reported as unknown (-1).
    public int getFormat() {
        int format = this.barcode.getFormat();
        if (format > 4096) {
            return -1;
        }
        // Negative formats pass through unchanged: -5 returns -5, 8192 returns -1 and 256 returns
        // 256.
        return format != 0 ? format : -1;
    }

    public String getRawValue() {
        return this.barcode.getRawValue();
    }

    public int getValueType() {
        return this.barcode.getValueType();
    }
}
