package com.ixtafen.permissions

import com.ixtafen.core.features.KeyFeature

/** Shows an explanation before the system asks for a permission; its metadata "prompt_time_interval" spaces the asks. */
object PrePermissionDialogFeature : KeyFeature("ff_pre_permission_dialog")
