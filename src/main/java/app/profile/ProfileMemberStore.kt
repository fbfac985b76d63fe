/*
 * Keeps one member, serialized as JSON, in encrypted preferences and mirrors it in a state flow
 * for observers. When the store is built, a member found in the older plain preferences is copied
 * across and the flow is refreshed. setMember and clearMember write to preferences first and then
 * emit, so the flow never gets ahead of storage. getMember decodes the stored text again on each
 * call.
 */
package app.profile

import android.content.Context
import app.actions.SuspendFetcher
import app.preferences2.PrefsStore
import app.preferences2.migratePrefs
import app.preferences2.openEncryptedPrefs
import app.preferences2.openPrefs
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import profile.data.MemberModel

class ProfileMemberStore(
    context: Context,
    private val json: Json
) :
    PrefsStore(context.openEncryptedPrefs("preferences.profile.encrypted")),
    SuspendFetcher {

    private var _member: String? by PrefsStore.Preference(String::class, "member", null)
    /**
     * Seeded at construction, after any migration; then only setMember and clearMember emit new
     * values to it.
     */
    private val memberState = MutableStateFlow(getMember())

    init {
        // Copies a member kept in the plain preferences into the encrypted ones
        val preferences = context.openPrefs("preferences.profile")
        if (preferences.contains("member")) {
            getPrefs().edit().migratePrefs(
                preferences,
                mapOf("member" to ("member" to String::class))
            ).apply()
            // Property initializers run before this init block, so memberState was seeded before
            // the copy and must be refreshed here.
            memberState.value = getMember()
        }
    }

    override suspend fun fetch() {
        clear2()
    }

    suspend fun clearMember() {
        persistMember(null)
        memberState.emit(null)
    }

    fun getMember(): MemberModel? = _member?.let { json.decodeFromString(it) }

    fun getMemberFlow(): Flow<MemberModel?> = memberState.asStateFlow()

    suspend fun setMember(member: MemberModel?) {
        persistMember(member)
        memberState.emit(member)
    }

    fun persistMember(value: MemberModel?) {
        // A null member is written as its JSON encoding, so the key stays present and getMember
        // decodes it back to null.
        _member = json.encodeToString(value)
    }

    companion object

}
