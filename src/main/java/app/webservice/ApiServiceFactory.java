/*
 * Supplies a LogContributor for injection by calling WebServiceModule.provideLogContributor with a
 * ThrowableLogger taken from its provider. Each get fetches the logger and calls the module again,
 * and nothing is cached here.
 */
package app.webservice;

import app.logging2.LogContributor;
import app.network.logging.ThrowableLogger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiServiceFactory implements Factory<LogContributor> {
    private final WebServiceModule module;

    private final Provider<ThrowableLogger> clientProvider;

    public ApiServiceFactory(
            final WebServiceModule module,
            final Provider<ThrowableLogger> clientProvider
    ) {
        this.module = module;
        this.clientProvider = clientProvider;
    }

    public static ApiServiceFactory create(
            final WebServiceModule module,
            final Provider<ThrowableLogger> clientProvider
    ) {
        return new ApiServiceFactory(module, clientProvider);
    }

    public static LogContributor provideService(
            final WebServiceModule instance,
            final ThrowableLogger client
    ) {
        // checkNotNullFromProvides throws if the module method returns null, so a missing
        // LogContributor fails at injection rather than at first use.
        return Preconditions.checkNotNullFromProvides(
                instance.provideLogContributor(client)
        );
    }

    @Override
    public LogContributor get() {
        return provideService(
                this.module,
                this.clientProvider.get()
        );
    }
}
