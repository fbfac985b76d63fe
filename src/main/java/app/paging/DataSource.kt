/*
 * Receives loaded or reloaded item lists; both suspend calls are marked for the UI thread.
 */
package app.paging

import androidx.annotation.UiThread

interface DataSource<T> {

	@UiThread
	suspend fun loadItems(data: List<T>)

	@UiThread
	suspend fun reloadItems(data: List<T>)

}
