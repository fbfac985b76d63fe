/*
 * Holds the current user's id, member id and role in memory, and clearSession resets them to
 * anonymous defaults.
 */
package auth.session

import com.ixtafen.core.auth.user.Role

class UserSession {
    companion object

    var memberId: String? = null
        private set
    var userId: String? = "0"
        private set
    var role: Role = Role.ANONYMOUS
        private set

    fun startSession(userId: String?, memberId: String?, role: Role) {
        // Null becomes "0", which getUserIdIfSet treats as no user.
        this.userId = userId ?: "0"
        this.memberId = memberId
        this.role = role
    }

    fun clearSession() {
        userId = "0"
        memberId = null
        role = Role.ANONYMOUS
    }

    fun getUserIdIfSet(): String? {
        return if (userId != "0") userId else null
    }
}
