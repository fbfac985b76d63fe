/*
 * Exposes the resolver set, transformer set and directions provider of the navigation graph
 * through a process-wide holder. setComponent must run before any getter, because getComponent
 * asserts non-null and throws otherwise; get, instance and uriHandlers all go through
 * getComponent.
 */
package app.navigation5

import app.navigation2.AppLinkResolver
import app.navigation2.UriTransformer

interface NavigationComponent {
    val plugins: Set<AppLinkResolver>
    val features: Set<UriTransformer>
    val router: NavDirectionsProvider

    /** The same sets under the names other callers use. */
    val appLinkResolvers: Set<AppLinkResolver> get() = plugins
    val webDirections: NavDirectionsProvider get() = router

    companion object ComponentHolder {
        /**
         * Holds a single component; a later setComponent replaces it.
         */
        private var component: NavigationComponent? = null

        fun setComponent(component: NavigationComponent) {
            this.component = component
        }

        fun getComponent(): NavigationComponent {
            return this.component!!
        }

        fun get(): NavigationComponent = getComponent()

        fun instance(): NavigationComponent = getComponent()

        /** The registered URI transformers. */
        fun uriHandlers(): Set<UriTransformer> = getComponent().features
    }
}
