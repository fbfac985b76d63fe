/*
 * Two scaling modes, FILL and FIT, with no behavior here.
 */
package app.size

public enum class Scale {
    FILL,

    FIT,
}
