/*
 * Wraps a DeviceBindingStateReader, the type PairDependencyFactory builds, in a new
 * DeviceBindingChecker each time get() runs; newInstance does the same for a reader already in
 * hand.
 */
package devicebinding2;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SingleDependencyFactory implements Factory<DeviceBindingChecker> {
    private final Provider<DeviceBindingStateReader> sourceProvider;

    public SingleDependencyFactory(Provider<DeviceBindingStateReader> sourceProvider) {
        this.sourceProvider = sourceProvider;
    }

    @Override
    public DeviceBindingChecker get() {
        return newInstance(sourceProvider.get());
    }

    public static SingleDependencyFactory create(Provider<DeviceBindingStateReader> sourceProvider) {
        return new SingleDependencyFactory(sourceProvider);
    }

    public static DeviceBindingChecker newInstance(DeviceBindingStateReader source) {
        return new DeviceBindingChecker(source);
    }
}
