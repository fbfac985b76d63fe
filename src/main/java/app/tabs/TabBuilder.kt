/*
 * Collects tab settings, and build() turns them into an anonymous Tab. That Tab reads its badge,
 * label, pending and visible state from the providers on every access, falling back to null, "",
 * false and true when a provider is unset. The Tab passes itself to the listener on click.
 */
package app.tabs

import app.model.color.DrawableResource

class TabBuilder : TabBuilderScope {
    /**
     * Must be set before build(), or reading it throws UninitializedPropertyAccessException.
     */
    lateinit var tab: NavTab

    var icon: Int = 0

    var title: Int = 0

    var badgeProvider: (() -> DrawableResource?)? = null
    var labelProvider: (() -> String?)? = null
    var enabledProvider: (() -> Boolean)? = null
    var visibleProvider: (() -> Boolean)? = null
    var listener: ((Tab) -> Unit)? = null

    fun build(): Tab {
        return object : Tab(tab, icon, title) {
            override fun onClick() {
                listener?.invoke(this)
            }

            override val badge: DrawableResource?
                get() = badgeProvider?.invoke()
            override val label: String
                get() = labelProvider?.invoke() ?: ""
            /**
             * isPending comes from enabledProvider, and is false when no provider is set.
             */
            override val isPending: Boolean
                get() = enabledProvider?.invoke() ?: false
            override val isVisible: Boolean
                get() = visibleProvider?.invoke() ?: true
        }
    }
}
