/*
 * Declares a single KeyFeature object identified by the key ff_dataprivacy_prompt.
 */
package com.ixtafen.core.dataprivacy

import com.ixtafen.core.features.KeyFeature

internal object DataPrivacyPromptFeature: KeyFeature("ff_dataprivacy_prompt")
