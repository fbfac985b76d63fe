/*
 * Masks text for display without building a new string. Masked reports the source's length and
 * answers every index with the symbol.
 */
package app.binding2

import android.text.method.PasswordTransformationMethod
import android.view.View

/** Shows every character of the text as the given symbol. */
class MaskingPasswordTransformation(private val symbol: Char) : PasswordTransformationMethod() {

    override fun getTransformation(source: CharSequence, view: View?): CharSequence = Masked(source)

    private inner class Masked(private val source: CharSequence) : CharSequence {
        override val length: Int get() = source.length
        override fun get(index: Int): Char = symbol
        override fun subSequence(startIndex: Int, endIndex: Int): CharSequence =
            Masked(source.subSequence(startIndex, endIndex))
        // Builds length copies of the symbol: '*' over "abc" gives "***".
        override fun toString(): String = String(CharArray(length) { symbol })
    }
}
