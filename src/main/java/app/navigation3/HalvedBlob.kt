package app.navigation3

import com.pelnoren.store.R

/** Resource ids of the app's identity strings. */
object HalvedBlob {
    val baseUrl = R.string.app_config_name
    val clientId = R.string.app_config_service_name
    val appName = R.string.app_config_link_host
}
