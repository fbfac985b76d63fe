package splash.login.di

import app.result.Result
import app.result.map
import app.webservice.ServiceDebugApi
import com.pelnoren.store.splash.login.CalgaryLoginSettings
import kotlinx.coroutines.flow.first
import javax.inject.Inject

/**
 * The login web page and its callback: the page of the identity provider the app configuration names
 * under "idp", and the URL under it that the page opens once the user chose to log in.
 */
class GetCalgaryLoginWebRequestConfigUseCase @Inject constructor(private val remoteConfigRepository: ServiceDebugApi) {

    suspend operator fun invoke(): Result<CalgaryLoginSettings> =
        remoteConfigRepository.observeConfig("idp").first().map { config ->
            CalgaryLoginSettings(
                baseUrl = config.baseUrl,
                callbackUrl = config.baseUrl.trimEnd('/') + "/callback",
            )
        }
}
