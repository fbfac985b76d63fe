/*
 * Dagger module that builds a CouponsWebService from the six injected dependencies, passing them
 * to the constructor in order and adding one fixed flag.
 */
package app.di

import android.content.Context
import app.auth2.AuthRetrofitClient
import app.coupons.mock.CouponsWebService
import app.network.logging.LoggingInterceptorFactory
import app.webservice.ServiceDebugApi
import com.ixtafen.core.features.FeatureProvider
import dagger.Module
import dagger.Provides
import kotlinx.serialization.json.Json as b_2

@Module
internal class AuthServiceModule {

    @Provides
    internal fun provideAuthService(
        authServiceApiBuilder: AuthRetrofitClient,
        context: Context,
        featureManager: FeatureProvider,
        json: b_2,
        logInterceptorBuilder: LoggingInterceptorFactory,
        remoteConfigRepository: ServiceDebugApi
    ): CouponsWebService {
        // lenientDecoding is hard-wired to true, so every CouponsWebService this provider creates
        // decodes leniently and no caller can turn it off.
        return CouponsWebService(
            authServiceApiBuilder,
            context,
            featureManager,
            json,
            logInterceptorBuilder,
            remoteConfigRepository,
            lenientDecoding = true,
        )
    }
}
