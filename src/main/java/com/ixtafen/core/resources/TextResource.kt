/*
 * Describes text as a recipe that yields a CharSequence only when resolve gets a Context, so
 * objects without one can carry it. The companion builds the private implementations and returns
 * the shared empty instance for resource id 0 or empty text. plus and concat gather parts into
 * Concat, toHtml wraps in HtmlTextResource, and transform wraps in CharSequenceText. Resolving is
 * recursive: wrappers and Concat resolve their inner resources first, and resolveArgs resolves
 * TextResource format arguments before formatting. Equality is structural, which isNotEmpty relies
 * on.
 */
package com.ixtafen.core.resources

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.SpannedString
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import androidx.core.text.HtmlCompat
import java.io.Serializable

/**
 * Data structure describing how a text is generated from given resources (e.g., String/plurals res
 * or simple text)
 *
 * Used for data objects that do not have access to a Context and cannot resolve the text
 * themselves.
 */
interface TextResource : Serializable {
    fun resolve(context: Context): CharSequence

    operator fun plus(text: TextResource): TextResource = concat(text)

    /**
     * Only the receiver is flattened: (a + b) + c gives Concat([a, b, c]), but a + (b + c) gives
     * Concat([a, Concat([b, c])]) because a Concat argument is added as one element. Empty sides
     * are not skipped.
     */
    fun concat(text: TextResource): TextResource {
        return if (this is Concat) {
            TextResource.ofList(texts + text)
        } else {
            TextResource.ofList(listOf(this, text))
        }
    }

    /**
     * Compares structure, not resolved text: a Concat of empty parts, or a string resource that
     * resolves to "", is not equal to the shared empty instance and so still returns true.
     */
    fun isNotEmpty(): Boolean = this != TextResource.getEmpty()

    fun toHtml(): TextResource = HtmlTextResource(this)

    /**
     * Object which provides shortcuts to generate the TextResource objects
     */
    companion object {
        // The getter is renamed for the JVM because its default name, getEmpty, would clash with
        // the getEmpty() function below.
        @get:JvmName("getEmptyText")
        val empty: TextResource = SimpleTextResource("")

        /**
         * Returns a text resource which resolves to the string specified
         * by a string resource res ID (e.g. `R.string.app_name`)
         */
        fun ofString(@StringRes stringResId: Int, vararg args: Any): TextResource {
            // Id 0 yields the shared empty instance and the format arguments are discarded. Any
            // other id keeps the vararg array as given.
            return when (stringResId) {
                0 -> empty
                else -> StringTextResource(stringResId, args)
            }
        }

        /**
         * Returns a text resource which resolves to the plural string specified
         * by a plurals string resource res ID (e.g. `R.plurals.apps`)
         * and a quantity
         */
        fun ofPlurals(
            @PluralsRes pluralsResId: Int,
            quantity: Int,
            vararg args: Any
        ): TextResource {
            // As in ofString, id 0 maps to empty and the quantity and arguments are dropped.
            return when (pluralsResId) {
                0 -> empty
                else -> PluralsTextResource(pluralsResId, quantity, args)
            }
        }

        /**
         * Returns a text resource which resolves to the provided text
         */
        fun ofText(text: CharSequence): TextResource {
            // Empty text of any CharSequence type maps to the one shared instance, which keeps
            // isNotEmpty consistent for texts built here.
            return when {
                text.isEmpty() -> empty
                else -> SimpleTextResource(text)
            }
        }

        /**
         * Returns a text resource which resolves to the provided list of text resources.
         * Optimized for this task as compared to repeatedly using [TextResource.plus]
         */
        fun ofList(texts: List<TextResource>): TextResource {
            // Nothing is flattened or filtered: nested Concat elements stay nested, and an empty
            // list gives a Concat that resolves to empty text yet is not equal to empty.
            return Concat(texts)
        }

        /**
         *  Returns a text resource which resolves to the provided text resource formatted
         *  with the supplied function
         */
        fun transform(
            text: TextResource,
            action: (CharSequence) -> CharSequence
        ): TextResource {
            return CharSequenceText(text, action)
        }

        /**
         * Returns a text resource which resolves to an empty string ("")
         */
        fun getEmpty(): TextResource = empty

        // The other names callers use for the factories above: a string resource id (with format
        // arguments) or a text.
        val factory: Companion get() = this
        // Renamed because the default getter would be getFactory, the same JVM name as the factory
        // property's getter.
        @get:JvmName("getFactoryObject") val Factory: Companion get() = this
        fun empty(): TextResource = empty
        fun fromParts(texts: List<TextResource>): TextResource = ofList(texts)
        fun fromList(texts: List<TextResource>): TextResource = ofList(texts)
        fun plural(@PluralsRes pluralsResId: Int, quantity: Int, vararg args: Any): TextResource =
            ofPlurals(pluralsResId, quantity, *args)
        fun plurals(@PluralsRes pluralsResId: Int, quantity: Int, vararg args: Any): TextResource =
            ofPlurals(pluralsResId, quantity, *args)
        fun fromPlural(@PluralsRes pluralsResId: Int, quantity: Int, vararg args: Any): TextResource =
            ofPlurals(pluralsResId, quantity, *args)
        fun of(@StringRes stringResId: Int, vararg args: Any): TextResource = ofString(stringResId, *args)
        fun of(text: CharSequence): TextResource = ofText(text)
        fun from(@StringRes stringResId: Int, vararg args: Any): TextResource = ofString(stringResId, *args)
        fun from(text: CharSequence): TextResource = ofText(text)
        fun string(@StringRes stringResId: Int, vararg args: Any): TextResource = ofString(stringResId, *args)
        fun string(text: CharSequence): TextResource = ofText(text)
        fun res(@StringRes stringResId: Int, vararg args: Any): TextResource = ofString(stringResId, *args)
        fun res(text: CharSequence): TextResource = ofText(text)
        fun text(@StringRes stringResId: Int, vararg args: Any): TextResource = ofString(stringResId, *args)
        fun text(text: CharSequence): TextResource = ofText(text)
        fun txt(@StringRes stringResId: Int, vararg args: Any): TextResource = ofString(stringResId, *args)
        fun txt(text: CharSequence): TextResource = ofText(text)
        fun textOf(@StringRes stringResId: Int, vararg args: Any): TextResource = ofString(stringResId, *args)
        fun textOf(text: CharSequence): TextResource = ofText(text)
        fun create(@StringRes stringResId: Int, vararg args: Any): TextResource = ofString(stringResId, *args)
        fun create(text: CharSequence): TextResource = ofText(text)
        fun format(@StringRes stringResId: Int, vararg args: Any): TextResource = ofString(stringResId, *args)
        fun format(text: CharSequence): TextResource = ofText(text)
        fun formatRes(@StringRes stringResId: Int, vararg args: Any): TextResource = ofString(stringResId, *args)
        fun formatRes(text: CharSequence): TextResource = ofText(text)
        fun fromRes(@StringRes stringResId: Int, vararg args: Any): TextResource = ofString(stringResId, *args)
        fun fromRes(text: CharSequence): TextResource = ofText(text)
        fun fromResource(@StringRes stringResId: Int, vararg args: Any): TextResource = ofString(stringResId, *args)
        fun fromResource(text: CharSequence): TextResource = ofText(text)
        fun fromStringRes(@StringRes stringResId: Int, vararg args: Any): TextResource = ofString(stringResId, *args)
        fun fromStringRes(text: CharSequence): TextResource = ofText(text)
        fun fromString(@StringRes stringResId: Int, vararg args: Any): TextResource = ofString(stringResId, *args)
        fun fromString(text: CharSequence): TextResource = ofText(text)
        fun fromId(@StringRes stringResId: Int, vararg args: Any): TextResource = ofString(stringResId, *args)
        fun fromId(text: CharSequence): TextResource = ofText(text)
        // Unlike the other overloads, this one accepts null arguments and replaces each with the
        // string "null" before delegating, because ofString takes only non-null values. For
        // example, (id, 3, null) becomes (id, 3, "null").
        fun fromResId(@StringRes stringResId: Int, vararg args: Any?): TextResource = ofString(stringResId, *args.map { it ?: "null" }.toTypedArray())
        fun fromResId(text: CharSequence): TextResource = ofText(text)
        // Declared inside the companion, so these two extensions work only where the companion is
        // a receiver in scope, such as inside with(TextResource) { ... }.
        fun CharSequence.toText(): TextResource = ofText(this)
        fun Int.toTextResource(): TextResource = ofString(this)
        fun fromText(@StringRes stringResId: Int, vararg args: Any): TextResource = ofString(stringResId, *args)
        fun fromText(text: CharSequence): TextResource = ofText(text)
        fun ofStringId(@StringRes stringResId: Int, vararg args: Any): TextResource = ofString(stringResId, *args)
        fun ofStringId(text: CharSequence): TextResource = ofText(text)
        fun fromResources(@StringRes stringResId: Int, vararg args: Any): TextResource = ofString(stringResId, *args)
        fun fromResources(text: CharSequence): TextResource = ofText(text)
    }

    /**
     * Keeps the vararg array as passed. Arrays have identity equality, so equals and hashCode
     * below compare their contents instead.
     */
    private class PluralsTextResource(
        @PluralsRes private val pluralsResId: Int,
        private val quantity: Int,
        private val args: Array<out Any>
    ) : TextResource {
        override fun resolve(context: Context): CharSequence {
            // Without arguments the plural is returned unformatted, so a format specifier in it
            // stays literal. With arguments, TextResource arguments are resolved first and the
            // plural is formatted with them.
            return if (args.isEmpty()) {
                context.resources.getQuantityString(
                    pluralsResId,
                    quantity
                )
            } else {
                context.resources.getQuantityString(
                    pluralsResId,
                    quantity,
                    *args.resolveArgs(context)
                )
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PluralsTextResource) return false

            if (pluralsResId != other.pluralsResId) return false
            if (quantity != other.quantity) return false
            if (!args.contentEquals(other.args)) return false

            return true
        }

        override fun hashCode(): Int {
            var result = pluralsResId
            result = 31 * result + quantity
            result = 31 * result + args.contentHashCode()
            return result
        }

        override fun toString(): String {
            return "PluralsTextResource(pluralsResId=$pluralsResId, quantity=$quantity, args=${args.contentToString()})"
        }
    }

    private class StringTextResource(
        @StringRes private val stringResId: Int,
        private val args: Array<out Any>
    ) : TextResource {
        override fun resolve(context: Context): CharSequence {
            // Same split as the plural case: with no arguments the string is returned unformatted,
            // otherwise it is formatted with the resolved arguments.
            return if (args.isEmpty()) {
                context.getString(stringResId)
            } else {
                context.getString(stringResId, *args.resolveArgs(context))
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is StringTextResource) return false

            if (stringResId != other.stringResId) return false
            if (!args.contentEquals(other.args)) return false

            return true
        }

        override fun hashCode(): Int {
            // Matches equals by hashing the id and the array contents. With id 5 and content hash
            // h, the result is 31 * 5 + h = 155 + h.
            var result = stringResId
            result = 31 * result + args.contentHashCode()
            return result
        }

        override fun toString(): String {
            return "StringTextResource(stringResId=$stringResId, args=${args.contentToString()})"
        }
    }

    /**
     * Equality follows the CharSequence's own equals, so texts with the same characters but
     * different CharSequence types may compare unequal.
     */
    private data class SimpleTextResource constructor(val text: CharSequence) : TextResource {
        override fun resolve(context: Context): CharSequence = text
    }

    private data class Concat constructor(val texts: List<TextResource>) : TextResource {
        /**
         * Each part is resolved in list order and appended, so spans from the parts are kept. The
         * builder is then copied into an immutable SpannedString.
         */
        override fun resolve(context: Context): CharSequence = SpannedString(
            SpannableStringBuilder().also { builder ->
                texts.forEach { builder.append(it.resolve(context)) }
            }
        )
    }

    private data class HtmlTextResource constructor(val text: TextResource) : TextResource {
        /**
         * The inner text is resolved and passed through toString before parsing, so its spans are
         * lost. The two nulls supply no image getter and no tag handler.
         */
        override fun resolve(context: Context): CharSequence = HtmlCompat.fromHtml(
            text.resolve(context).toString(),
            HtmlCompat.FROM_HTML_MODE_LEGACY,
            null,
            null
        )
    }

    /**
     * Equality includes the action, so two transforms of the same text are equal only when their
     * action objects are equal, which for lambdas generally means the same instance.
     */
    private data class CharSequenceText constructor(
        val text: TextResource,
        val action: (CharSequence) -> CharSequence
    ) : TextResource {
        override fun resolve(context: Context): CharSequence = text.resolve(context).let(action)
    }
}

/**
 * Replaces arguments that are [TextResource]s with their resolved text
 */
private fun Array<out Any>.resolveArgs(context: Context): Array<Any> {
    // Each TextResource element is resolved with the same Context, which may recurse through
    // nested resources. Other values pass through unchanged in their positions, and a new array is
    // returned.
    return this
        .map { if (it is TextResource) it.resolve(context) else it }
        .toTypedArray()
}
