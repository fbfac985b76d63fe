/*
 * Tells whether the current session's role is exactly MEMBER.
 */
package auth.session

import com.ixtafen.core.auth.user.Role

class IsMemberUseCase(
    private val userRepository: UserSession
) {
    fun isMember(): Boolean {
        return userRepository.role == Role.MEMBER
    }
}
