package app

import com.pelnoren.store.R

/** View and navigation-graph ids of the dashboard and its tabs. */
object ViewIds {
    val navHost: Int = R.id.nav_host
    val homeNavGraph: Int = R.id.home_nav_graph
    val flyersNavGraph: Int = R.id.flyers_nav_graph
    val inStoreNavGraph: Int = R.id.in_store_nav_graph
    val ecommerceNavGraph: Int = R.id.ecommerce_nav_graph
    val moreNavGraph: Int = R.id.more_nav_graph
    val moreSiblingNavGraph: Int = R.id.more_sibling_nav_graph
}
