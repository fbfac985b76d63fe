/*
 * Declares an empty singleton object with no members or state.
 */
package app.runtime.reflect

public object AnnotationsNone
