/*
 * Declares an internal StoreActionHandler that adds no members of its own.
 */
package app.callbacks

import app.stores.actions.StoreActionHandler

internal class ActionCallbacks : StoreActionHandler
