package devicebinding2;

import devicebinding.DeviceBinding;
import devicebinding.KeyStorage;
import ie.c_2;
import le.a_2;

/**
 * Builds a new DeviceBindingStateReader on every get(); no instance is shared between calls.
 */
public final class PairDependencyFactory implements c_2<DeviceBindingStateReader> {
    private final a_2<DeviceBinding> configProvider;

    private final a_2<KeyStorage> settingsProvider;

    public PairDependencyFactory(a_2<DeviceBinding> configProvider,
                                 a_2<KeyStorage> settingsProvider) {
        this.configProvider = configProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public DeviceBindingStateReader get() {
        return newInstance(configProvider.get(), settingsProvider.get());
    }

    public static PairDependencyFactory create(a_2<DeviceBinding> configProvider,
                                               a_2<KeyStorage> settingsProvider) {
        return new PairDependencyFactory(configProvider, settingsProvider);
    }

    /**
     * DeviceBinding comes first and KeyStorage second; the constructor receives them in that
     * order.
     */
    public static DeviceBindingStateReader newInstance(DeviceBinding config, KeyStorage settings) {
        return new DeviceBindingStateReader(config, settings);
    }
}
