package app.dialogs

data class Overlay(val id: Int, val label: String) {
    companion object {
        // The id combines the hash codes of all values; the label is taken from the last value.
        fun of(vararg values: Any): Overlay {
            // Hashes 1 and 2 give 1*31+2 = 33, with silent Int overflow. One value gives its own
            // hash, and no values give 0.
            val id = values.map { it.hashCode() }.reduceOrNull { acc, next -> acc * 31 + next } ?: 0
            val label = values.lastOrNull()?.toString() ?: "(Empty)"
            return Overlay(id, label)
        }

        /** The overlay of the given values (an array counts by its elements). */
        fun create(values: Array<out Any>): Overlay = of(*values)

        fun createIdentifier(value: Any): Overlay = of(value)
    }
}
