package app.tabs

// The scope handed to tab builder blocks is always a TabBuilder.

fun TabBuilderScope.setListener(listener: (Tab) -> Unit) {
    (this as TabBuilder).listener = listener
}

/**
 * Each setter throws ClassCastException if the receiver is not a TabBuilder.
 */
fun TabBuilderScope.setIcon(icon: Int) {
    (this as TabBuilder).icon = icon
}

fun TabBuilderScope.setTitle(title: Int) {
    (this as TabBuilder).title = title
}

fun TabBuilderScope.setTab(tab: NavTab) {
    (this as TabBuilder).tab = tab
}
