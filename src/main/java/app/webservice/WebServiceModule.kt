package app.webservice

import app.logging2.LogContributor
import app.network.logging.ThrowableLogger

class WebServiceModule {

    fun provideLogContributor(enhancer: ThrowableLogger): LogContributor = enhancer

    fun provideClientConfigurations(): Set<ClientConfiguration> = emptySet()
}
