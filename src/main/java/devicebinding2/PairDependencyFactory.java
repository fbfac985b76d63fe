/*
 * Builds DeviceBindingStateReader instances from two providers. Each get() asks both providers
 * once and hands the two values to newInstance, so every call returns a new reader.
 */
package devicebinding2;

import devicebinding.DeviceBinding;
import devicebinding.KeyStorage;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PairDependencyFactory implements Factory<DeviceBindingStateReader> {
    private final Provider<DeviceBinding> configProvider;

    private final Provider<KeyStorage> settingsProvider;

    public PairDependencyFactory(Provider<DeviceBinding> configProvider,
                                 Provider<KeyStorage> settingsProvider) {
        this.configProvider = configProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public DeviceBindingStateReader get() {
        // The providers are queried config first, then settings, and passed in that order to match
        // the DeviceBinding, KeyStorage parameter order of the reader's constructor.
        return newInstance(configProvider.get(), settingsProvider.get());
    }

    public static PairDependencyFactory create(Provider<DeviceBinding> configProvider,
                                               Provider<KeyStorage> settingsProvider) {
        return new PairDependencyFactory(configProvider, settingsProvider);
    }

    /**
     * Direct path when both dependencies are already at hand; no provider is involved.
     */
    public static DeviceBindingStateReader newInstance(DeviceBinding config, KeyStorage settings) {
        return new DeviceBindingStateReader(config, settings);
    }
}
