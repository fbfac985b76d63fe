/*
 * A suspending startup task that AppComponentInitializerManager launches during initialization.
 */
package app.core

interface ComponentInitializer {
    suspend fun initialize()
}
