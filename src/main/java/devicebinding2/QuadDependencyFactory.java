package devicebinding2;

import app.features.PromptCounterReset;
import devicebinding.BindingRemover;
import devicebinding.DeviceBinding;
import devicebinding.KeyStorage;
import ie.c_2;
import le.a_2;

/**
 * Each get() builds a new DeviceBindingRemover after reading all four providers; nothing is cached
 * between calls.
 */
public final class QuadDependencyFactory implements c_2<DeviceBindingRemover> {
    private final a_2<PromptCounterReset> serviceProvider;

    private final a_2<KeyStorage> settingsProvider;

    private final a_2<DeviceBinding> configProvider;

    private final a_2<BindingRemover> analyticsProvider;

    public QuadDependencyFactory(a_2<PromptCounterReset> serviceProvider,
                                 a_2<KeyStorage> settingsProvider, a_2<DeviceBinding> configProvider,
                                 a_2<BindingRemover> analyticsProvider) {
        this.serviceProvider = serviceProvider;
        this.settingsProvider = settingsProvider;
        this.configProvider = configProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public DeviceBindingRemover get() {
        // Field names do not match their types. The types decide each slot, in order:
        // PromptCounterReset, KeyStorage, DeviceBinding, BindingRemover.
        return newInstance(serviceProvider.get(), settingsProvider.get(), configProvider.get(),
                analyticsProvider.get());
    }

    public static QuadDependencyFactory create(a_2<PromptCounterReset> serviceProvider,
                                               a_2<KeyStorage> settingsProvider, a_2<DeviceBinding> configProvider,
                                               a_2<BindingRemover> analyticsProvider) {
        return new QuadDependencyFactory(serviceProvider, settingsProvider, configProvider, analyticsProvider);
    }

    /**
     * Arguments pass straight through by position, so reordering these parameters changes what the
     * remover receives.
     */
    public static DeviceBindingRemover newInstance(PromptCounterReset service, KeyStorage settings,
                                                   DeviceBinding config, BindingRemover analytics) {
        return new DeviceBindingRemover(service, settings, config, analytics);
    }
}
