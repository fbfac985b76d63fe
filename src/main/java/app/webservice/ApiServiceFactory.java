package app.webservice;

import app.logging2.LogContributor;
import app.network.logging.ThrowableLogger;

import ie.c_2;
import ie.e_2;

import le.a_2;

/**
 * The module is held directly, while the logger is resolved on each get().
 */
public final class ApiServiceFactory implements c_2<LogContributor> {
    private final WebServiceModule module;

    private final a_2<ThrowableLogger> clientProvider;

    public ApiServiceFactory(
            final WebServiceModule module,
            final a_2<ThrowableLogger> clientProvider
    ) {
        this.module = module;
        this.clientProvider = clientProvider;
    }

    public static ApiServiceFactory create(
            final WebServiceModule module,
            final a_2<ThrowableLogger> clientProvider
    ) {
        return new ApiServiceFactory(module, clientProvider);
    }

    public static LogContributor provideService(
            final WebServiceModule instance,
            final ThrowableLogger client
    ) {
        // Each call asks the module again, so any reuse of the result is up to the module.
        return e_2.e(
                instance.logContributor(client)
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
