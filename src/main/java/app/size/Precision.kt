/*
 * Three precision modes as plain enum constants with no behavior.
 */
package app.size

public enum class Precision {
    EXACT,

    INEXACT,

    AUTOMATIC,
}
