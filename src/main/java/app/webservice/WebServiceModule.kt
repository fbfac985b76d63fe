/*
 * Dagger module that adds ThrowableLogger to the LogContributor set and provides an empty
 * ClientConfiguration set, so OkHttpClientFactory applies no configurations.
 */
package app.webservice

import app.logging2.LogContributor
import app.network.logging.ThrowableLogger
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

@Module
class WebServiceModule {

    @Provides
    @IntoSet
    fun provideLogContributor(enhancer: ThrowableLogger): LogContributor = enhancer

    @Provides
    fun provideClientConfigurations(): Set<ClientConfiguration> = emptySet()
}
