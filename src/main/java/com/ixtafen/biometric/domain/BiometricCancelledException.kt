/*
 * Biometric failure for a cancelled prompt; it passes a null message to the base class.
 */
package com.ixtafen.biometric.domain

class BiometricCancelledException protected constructor() : BiometricException(null)
