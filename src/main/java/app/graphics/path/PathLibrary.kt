package app.graphics.path

/**
 * Loads the native `androidx.graphics.path` library when the class is initialized.
 */
public abstract class PathLibrary {

    private companion object {
        /**
         * Runs once, when PathLibrary is first initialized; a missing library throws here.
         */
        init {
            System.loadLibrary("androidx.graphics.path")
        }
    }
}
