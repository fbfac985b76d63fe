package app.navigation3

/** Whether this build talks to the production services; this build is not production. */
object StoreBrand {
    const val DEFAULT = false
}
