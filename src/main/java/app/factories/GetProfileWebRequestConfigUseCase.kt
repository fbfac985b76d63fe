/*
 * Fetches the profile web URL from ProfileRepository and passes its Result to
 * LoginWebRequestConfigBuilder to get a request config.
 */
package app.factories

import profile.domain.repository.ProfileRepository

class GetProfileWebRequestConfigUseCase(
    private val configBuilder: LoginWebRequestConfigBuilder,
    private val profileRepository: ProfileRepository
) {

    suspend operator fun invoke() = configBuilder.buildLoginUrl(
        profileRepository
            .getProfileWebUrl()
    )
}
