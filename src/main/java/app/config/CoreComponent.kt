/*
 * Holds a single process-wide CoreComponent that supplies the shared Json.
 */
package app.config

import kotlinx.serialization.json.Json

open interface CoreComponent : ModuleProvider {

    val json: Json

    companion object CoreComponentHolder {
        private var instance: CoreComponent? = null

        /**
         * Throws NullPointerException if read before initialize or setComponent; a later
         * initialize replaces the earlier instance.
         */
        val component: CoreComponent
            get() = instance!!

        fun initialize(coreComponent: CoreComponent) {
            instance = coreComponent
        }

        /** The same holder under the names other callers use. */
        fun getCore(): CoreComponent = component

        val holder: CoreComponentHolder
            get() = this

        fun setComponent(coreComponent: CoreComponent) = initialize(coreComponent)
    }
}
