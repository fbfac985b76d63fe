package app.webservice

import app.logging2.LogContributor
import app.network.logging.ThrowableLogger
import dagger.Module
import dagger.Provides

@Module
class WebServiceModule {

    fun provideLogContributor(enhancer: ThrowableLogger): LogContributor = enhancer

    @Provides
    fun provideClientConfigurations(): Set<ClientConfiguration> = emptySet()
}
