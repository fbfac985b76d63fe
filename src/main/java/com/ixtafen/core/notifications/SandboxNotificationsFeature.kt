package com.ixtafen.core.notifications

import com.ixtafen.core.features.KeyFeature

/** Lets a notification tapped in the sandbox open its destination from the dashboard. */
object SandboxNotificationsFeature : KeyFeature("ff_sandbox_notifications")
