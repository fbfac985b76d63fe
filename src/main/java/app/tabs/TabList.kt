/*
 * Builds one Tab per addTab block, in call order. tabs returns a new copy each time, so callers
 * cannot change the stored list.
 */
package app.tabs

class TabList {
    private val tabList = ArrayList<Tab>()

    val tabs: ArrayList<Tab>
        get() = ArrayList(tabList)

    fun addTab(tabBuilder: TabBuilderScope.() -> Unit) {
        tabList.add(TabBuilder().apply(tabBuilder).build())
    }
}
