/*
 * Lets a stable-id list item react when its row is recycled.
 */
package app.listitems

import listadapter.StableIdItem

interface Recyclable : StableIdItem {
  fun onRecycled() {}
}
