/*
 * Joins a list into a string, with a separator, prefix, postfix and an optional cap on how many
 * elements are written.
 */
package app.text

private fun <T> Appendable.appendElement(element: T, transform: ((T) -> CharSequence)?) {
    when {
        transform != null -> append(transform(element))
        // Without a transform, text and chars are appended as they are, and other values go
        // through toString.
        element is CharSequence? -> append(element)
        element is Char -> append(element)
        else -> append(element.toString())
    }
}

private fun <T, A : Appendable> joinToBuffer(
    list: List<T>,
    buffer: A,
    separator: CharSequence,
    prefix: CharSequence,
    postfix: CharSequence,
    limit: Int,
    truncated: CharSequence,
    transform: ((T) -> CharSequence)?,
): A {
    buffer.append(prefix)
    var count = 0
    for (index in list.indices) {
        val element = list[index]
        // The separator is written before the limit check, so a cut list ends with a separator and
        // then the truncated text.
        if (++count > 1) buffer.append(separator)
        if (limit < 0 || count <= limit) {
            buffer.appendElement(element, transform)
        } else break
    }
    // For example, limit 2 on [a, b, c] gives "a, b, ...". A negative limit or a list within the
    // limit adds no truncated text.
    if (limit in 0..<count) buffer.append(truncated)
    buffer.append(postfix)
    return buffer
}

public fun <T> List<T>.joinToString(
    separator: CharSequence = ", ",
    prefix: CharSequence = "",
    postfix: CharSequence = "",
    limit: Int = -1,
    truncated: CharSequence = "...",
    transform: ((T) -> CharSequence)? = null,
): String = joinToBuffer(this, StringBuilder(), separator, prefix, postfix, limit, truncated, transform).toString()
