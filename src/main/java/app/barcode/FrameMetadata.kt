package app.barcode

/**
 * Metadata for a single frame to be used by a BarcodeDetector.
 */
class FrameMetadata private constructor(
    /** Gets the frame width.  */
    val width: Int,
    /** Gets the frame height.  */
    val height: Int,
    /** Gets the rotation of the frame.  */
    val rotation: Int
) {
    /** Builder for constructing a FrameMetadata.  */
    class Builder {
        /**
         * Any value not set stays 0.
         */
        private var width = 0
        private var height = 0
        private var rotation = 0

        /** Sets the frame width.  */
        fun setWidth(width: Int): Builder {
            this.width = width
            return this
        }

        /** Sets the frame height.  */
        fun setHeight(height: Int): Builder {
            this.height = height
            return this
        }

        /** Sets the frame rotation degree.  */
        fun setRotation(rotation: Int): Builder {
            this.rotation = rotation
            return this
        }

        /**
         * Build the FrameMetadata.
         */
        fun build(): FrameMetadata {
            // The values are passed through as set, with no range checks.
            return FrameMetadata(width, height, rotation)
        }
    }
}
