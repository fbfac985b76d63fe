package com.ixtafen.core.resources

/**
 * Builder for [TextResource] objects
 * @constructor Create empty Text resource builder
 */
class TextResourceBuilder {
    private val resources: MutableList<TextResource> = mutableListOf()

    fun add(textResource: TextResource) {
        resources.add(textResource)
    }

    fun addText(text: CharSequence) {
        resources.add(TextResource.ofText(text))
    }

    fun addNewLine() {
        // Kept as its own entry since "\n" is not empty.
        resources.add(TextResource.ofText("\n"))
    }

    /**
     * Returns the live mutable list, so later add calls show through it.
     */
    fun getResources(): List<TextResource> = resources
}
