package com.ixtafen.core.ui

/**
 * This enum defines how View displays in case of forward/backward navigation.
 */
enum class StateRestorationPolicy {
    /**
     * View state should be restored regardless, even if Fragment wasn't destroyed.
     */
    ALLOW,

    /**
     * Skip restoring in case of forward/backward movement.
     */
    IGNORE_MOVING_STATE,

    /**
     * View should not persist its state.
     */
    NONE,
}
