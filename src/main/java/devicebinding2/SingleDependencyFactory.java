package devicebinding2;

import ie.c_2;
import le.a_2;

/**
 * Each get() builds a new DeviceBindingChecker from the reader that sourceProvider returns at that
 * moment; nothing is cached.
 */
public final class SingleDependencyFactory implements c_2<DeviceBindingChecker> {
    private final a_2<DeviceBindingStateReader> sourceProvider;

    public SingleDependencyFactory(a_2<DeviceBindingStateReader> sourceProvider) {
        this.sourceProvider = sourceProvider;
    }

    @Override
    public DeviceBindingChecker get() {
        return newInstance(sourceProvider.get());
    }

    public static SingleDependencyFactory create(a_2<DeviceBindingStateReader> sourceProvider) {
        return new SingleDependencyFactory(sourceProvider);
    }

    public static DeviceBindingChecker newInstance(DeviceBindingStateReader source) {
        return new DeviceBindingChecker(source);
    }
}
