/*
 * Fetches the personal offers consent web URL from ProfileRepository and turns its Result into a
 * login request config through LoginWebRequestConfigBuilder.
 */
package app.factories

import profile.domain.repository.ProfileRepository

class GetProfilePersonalOffersConsentWebRequestConfigUseCase(
    private val configBuilder: LoginWebRequestConfigBuilder,
    private val profileRepository: ProfileRepository
) {
    suspend operator fun invoke() = configBuilder.buildLoginUrl(
        profileRepository
            .getPersonalOffersConsentWebUrl()
    )
}
