/*
 * Defines a singleton KeyFeature whose key is "ff_qualtrics_feedback".
 */
package com.pelnoren.store

import com.ixtafen.core.features.KeyFeature

object QualtricsFeedbackFeature : KeyFeature("ff_qualtrics_feedback")
