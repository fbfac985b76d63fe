/*
 * String resource ids read from R into plain vals; none is @JvmField, so Java reaches them through
 * getters on HalvedBlob.INSTANCE.
 */
package app.navigation3

import com.pelnoren.store.R

/** Resource ids of the app's identity strings. */
object HalvedBlob {
    /**
     * Each val holds an Int resource id, not the text, which has to be resolved through a Context
     * or Resources.
     */
    val baseUrl = R.string.app_config_name
    val clientId = R.string.app_config_service_name
    val appName = R.string.app_config_link_host
    val percentFormat = R.string.loyalty_percent_format
    val yearFormat = R.string.loyalty_year_format
    val noteFormat = R.string.loyalty_note_format
    val fallbackTitle = R.string.tab_ecommerce
    val toolbarTitle = R.string.screen_title_online_shopping_overview
}
