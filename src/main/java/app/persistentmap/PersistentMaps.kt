package app.persistentmap

/**
 * Returns the one shared empty PersistentMap, never a new instance.
 */
fun emptyPersistentMap() = PersistentMap.getEmpty()
