package eventlog.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// WARNING !!!
// These annotations map these class properties to the model received by the API
// Changing these fields (class properties or annotations) will change API requests and most likely cause issues
@Serializable
@SerialName("com.ixtafen.logging.eventlog.data.ws.EventLogDeviceInfoModel")
data class EventLogDeviceInfoModel(
    @SerialName("os_version") val osVersion: String,
    @SerialName("model") val deviceModel: String,
    @SerialName("manufacturer") val deviceManufacturer: String,
    @SerialName("app_version") val appVersion: String,
)
