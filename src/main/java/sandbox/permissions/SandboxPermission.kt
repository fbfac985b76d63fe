package sandbox.permissions

/** A runtime permission the permissions sandbox can ask for: its manifest name and the title its row shows. */
data class SandboxPermission(
    val name: String,
    val title: String,
)
