/*
 * Builds DeviceBindingRemover instances from four providers. Each get() asks every provider once
 * and passes the four values to newInstance, which constructs a new remover. The constructor and
 * create only store the providers, so no dependency is resolved until get() runs.
 */
package devicebinding2;

import app.features.PromptCounterReset;
import devicebinding.BindingRemover;
import devicebinding.DeviceBinding;
import devicebinding.KeyStorage;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class QuadDependencyFactory implements Factory<DeviceBindingRemover> {
    private final Provider<PromptCounterReset> serviceProvider;

    private final Provider<KeyStorage> settingsProvider;

    private final Provider<DeviceBinding> configProvider;

    private final Provider<BindingRemover> analyticsProvider;

    /**
     * Each provider maps to one remover dependency: serviceProvider to PromptCounterReset,
     * settingsProvider to KeyStorage, configProvider to DeviceBinding and analyticsProvider to
     * BindingRemover.
     */
    public QuadDependencyFactory(Provider<PromptCounterReset> serviceProvider,
                                 Provider<KeyStorage> settingsProvider, Provider<DeviceBinding> configProvider,
                                 Provider<BindingRemover> analyticsProvider) {
        this.serviceProvider = serviceProvider;
        this.settingsProvider = settingsProvider;
        this.configProvider = configProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public DeviceBindingRemover get() {
        // Arguments go in the order PromptCounterReset, KeyStorage, DeviceBinding, BindingRemover,
        // which must track the remover's constructor; since all four types differ, putting two of
        // them in the wrong slots fails to compile.
        return newInstance(serviceProvider.get(), settingsProvider.get(), configProvider.get(),
                analyticsProvider.get());
    }

    public static QuadDependencyFactory create(Provider<PromptCounterReset> serviceProvider,
                                               Provider<KeyStorage> settingsProvider, Provider<DeviceBinding> configProvider,
                                               Provider<BindingRemover> analyticsProvider) {
        return new QuadDependencyFactory(serviceProvider, settingsProvider, configProvider, analyticsProvider);
    }

    public static DeviceBindingRemover newInstance(PromptCounterReset service, KeyStorage settings,
                                                   DeviceBinding config, BindingRemover analytics) {
        return new DeviceBindingRemover(service, settings, config, analytics);
    }
}
