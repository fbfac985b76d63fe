/*
 * Reports the device's network state through the system ConnectivityManager, which is fetched
 * lazily from the injected context on first use. getNetworkInfo classifies the active network's
 * transport and decides whether it is connected. When the needed data is missing, it returns a
 * disconnected NONE result with a reason. toMap and both isConnected forms build on
 * getNetworkInfo, so each call queries the system afresh.
 */
package com.ixtafen.core.checkers

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import javax.inject.Inject

class NetworkStatusChecker @Inject constructor(private val context: Context) {

    data class NetworkInfo(
            val type: NetworkType,
            val isConnected: Boolean,
            val description: String = "",
            val linkDownstreamBandwidth: Int = 0,
            val linkUpstreamBandwidth: Int = 0
    )

    enum class NetworkType {
        WIFI,
        MOBILE,
        VPN,
        NONE
    }

    private val connectivityManager by lazy { context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager }

    private fun getActiveNetwork2(): Network? = connectivityManager.activeNetwork

    private fun emptyInfo(description: String) = NetworkInfo(NetworkType.NONE, false, description)

    fun getNetworkInfo(): NetworkInfo {
        // If either lookup returns null, the result is NONE and not connected, and the description
        // names the step that failed.
        val currentNetwork = getActiveNetwork2() ?: return emptyInfo("activeNetwork is null")
        val networkCapabilities = connectivityManager.getNetworkCapabilities(currentNetwork) ?: return emptyInfo("networkCapabilities is null")

        // Order matters: the first match wins, so a network with both Wi-Fi and VPN transports is
        // reported as WIFI.
        val networkType = when {
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> NetworkType.WIFI
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> NetworkType.MOBILE
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN) -> NetworkType.VPN
            else -> NetworkType.NONE
        }

        // A VPN counts as connected only once the system has validated it. Other types need only
        // the internet capability, so a NONE result here can still report connected.
        val isConnected = when (networkType) {
            NetworkType.VPN -> networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            else -> networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        }

        return NetworkInfo(networkType,
                isConnected, "networkCapabilities not null",
                networkCapabilities.linkDownstreamBandwidthKbps,
                networkCapabilities.linkUpstreamBandwidthKbps)
    }

    fun toMap(): Map<String, Any> = mutableMapOf<String, Any>().apply {
        val currentNetwork = getNetworkInfo()
        this["connected"] = currentNetwork.isConnected
        this["type"] = currentNetwork.type
        this["description"] = currentNetwork.description

        val available = mutableMapOf<String, String>()
        // Lists every network the system knows, keyed by its string form. Null capabilities appear
        // as the text null.
        connectivityManager.allNetworks.forEach {
            val capabilities: NetworkCapabilities? = connectivityManager.getNetworkCapabilities(it)
            available[it.toString()] = capabilities.toString()
        }
        this["available"] = available
    }

    fun isConnected() = getNetworkInfo().isConnected

    /** The same under the property name the web screens read. */
    @get:JvmName("isConnectedValue")
    val isConnected: Boolean
        get() = isConnected()
}
