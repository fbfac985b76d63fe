/*
 * Requires implementers to expose a set of LogContributor values through getSerializers.
 */
package app.config

import app.logging2.LogContributor


interface ModuleProvider {
    fun getSerializers(): Set<LogContributor>
}
