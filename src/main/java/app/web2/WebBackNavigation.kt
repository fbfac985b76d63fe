package app.web2

import app.log.Logger
import com.ixtafen.core.arch.web.BaseWebViewModel

fun BaseWebViewModel<*>.goBack() {
	// Asks the page to go back itself; falls back to the close callback
	javascript = "(function() { try { return window.goBack({ version: 2 }) } catch (e) { window.location.href = 'callback://close';} })();"

	// Logged once the script is handed over; the page's result is not read here.
	Logger.info("onBackPressedWeb")
}
