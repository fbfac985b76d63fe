/*
 * Defines a singleton KeyFeature whose key is "ff_my_documents".
 */
package com.pelnoren.store

import com.ixtafen.core.features.KeyFeature

object DocumentsFeature : KeyFeature("ff_my_documents")
