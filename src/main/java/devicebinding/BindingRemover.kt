/*
 * Records a device binding removal by writing an info-level log event under the device-binding,
 * binding and removed keys, with the caller's reason in the message.
 */
package devicebinding

import com.ixtafen.core.features.FeatureProvider
import com.ixtafen.core.logging.Log
import com.ixtafen.core.logging.Logger
import devicebinding2.DeviceBindingStateReader
import javax.inject.Inject

/**
 * Reports removal of device binding.
 */
class BindingRemover @Inject constructor(
    private val getDeviceBindingMeta: DeviceBindingStateReader,
    private val featureManager: FeatureProvider
) {

    /**
     * Logs that the device binding was removed.
     */
    fun removeBinding(reason: String) {
        Logger.log {
            setEvent("device-binding", "binding", "removed")
            setLevel(Log.Level.INFO)
            setMessage("Binding removed. Reason: $reason")
        }
    }
}
