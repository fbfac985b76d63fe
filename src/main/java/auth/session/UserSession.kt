package auth.session

import com.ixtafen.core.auth.user.Role

class UserSession {
    companion object

    private var memberId: String? = null
    /**
     * "0" means no user id; getUserIdIfSet turns it into null.
     */
    private var userId: String? = "0"
    private var role: Role = Role.ANONYMOUS

    fun getMemberId(): String? {
        return memberId
    }

    fun getRole(): Role {
        return role
    }

    fun getUserId(): String? {
        return userId
    }

    fun startSession(userId: String?, memberId: String?, role: Role) {
        // A null user id is stored as "0", so getUserId never returns null after this.
        this.userId = userId ?: "0"
        this.memberId = memberId
        this.role = role
    }

    fun clearSession() {
        userId = "0"
        role = Role.ANONYMOUS
    }

    fun getUserIdIfSet(): String? {
        return if (userId != "0") userId else null
    }
}
