/*
 * Wraps an array in an ArrayIterator that yields its elements in order.
 */
package app.runtime.reflect

public fun <T> iteratorOf(array: Array<T>): Iterator<T> = ArrayIterator(array)
