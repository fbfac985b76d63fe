package currency

import app.ui.CoreUiComponent

object CurrencyFormatterHolder {

    /**
     * Created on first access and then reused; Kotlin's default lazy is synchronized, so only one
     * instance is made.
     */
    private val formatter = lazy { createCurrencyFormatter() }

    val currencyFormatter: CurrencyFormatter
        get() = formatter.value

    private fun createCurrencyFormatter(): CurrencyFormatter {
        // setCoreUiComponent must have been called before the first read.
        val coreUiComponent = CoreUiComponent.getCoreUiComponent()
        return coreUiComponent.getRepositoryComponent()
    }
}
