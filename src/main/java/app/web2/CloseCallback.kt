package app.web2

import android.net.Uri

data class CloseCallback(val logout: Boolean) {
	companion object {
		/**
		 * Returns null for any other url; logout is false when absent.
		 */
		fun parse(url: String): CloseCallback? {
			if (!url.startsWith("callback://close"))
				return null

			val uri = Uri.parse(url) ?: return null

			return CloseCallback(
				logout = uri.getBooleanQueryParameter("logout", false)
			)
		}
	}
}
